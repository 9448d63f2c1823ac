/*
 * Stores the name typed on the booking screen in the customer database; the submit click listener
 * starts it on its own thread, which keeps this insert off the UI thread.
 */
package com.evretor.dini.waitlist;

import com.evretor.dini.waitlist.database.WaitlistDatabase;

class BookingSubmitRunnable implements Runnable {
    final BookingSubmitClickListener listener;

    BookingSubmitRunnable(BookingSubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        WaitlistDatabase database = WaitlistDatabase.getInstance(listener.activity);
        database.insertCustomer(listener.activity.nameEditText.getText().toString());
    }
}
