package com.evretor.dini.waitlist;

import android.view.View;

class BookingUpdateClickListener implements View.OnClickListener {
    final ManageBookingsActivity activity;

    BookingUpdateClickListener(ManageBookingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Deletes only in modes 4 and 2. Without isConnected it calls loadData and deletes nothing.
        if (activity.mode == 4 || activity.mode == 2) {
            if (activity.isConnected) {
                activity.deleteBooking();
            } else {
                activity.loadData();
            }
        }
    }
}
