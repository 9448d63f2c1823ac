package com.evretor.dini.waitlist;

import android.view.View;

class BookingSubmitClickListener implements View.OnClickListener {
    final ManageBookingsActivity activity;

    BookingSubmitClickListener(ManageBookingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Fields are checked in the order name, email, phone. Only the first empty one gets an
        // error.
        if(activity.nameEditText.getText().toString().isEmpty()) {
            activity.nameEditText.setError("Enter name");
        } else if(activity.emailEditText.getText().toString().isEmpty()) {
            activity.emailEditText.setError("Enter email");
        } else if(activity.phoneEditText.getText().toString().isEmpty()) {
            activity.phoneEditText.setError("Enter phone number");
        } else {
            // Modes 3 and 1 create a booking, and modes 4 and 2 update one. When isConnected is
            // false, loadData runs instead and nothing is saved on this click.
            if(activity.mode == 3 || activity.mode == 1) {
                if(activity.isConnected) {
                    activity.saveBooking();
                } else {
                    activity.loadData();
                }
            } else if(activity.mode == 4 || activity.mode==2){
                if(activity.isConnected) {
                    activity.updateBooking();
                } else {
                    activity.loadData();
                }
            }
            // The name is kept for suggestions only once all three fields are filled.
            Thread thread = new Thread(new BookingSubmitRunnable(this));
            thread.start();
        }
    }
}
