package com.evretor.dini.waitlist;

import com.evretor.dini.waitlist.database.WaitlistDatabase;

/**
 * Writes the entered name to the local database on its own thread.
 */
class BookingSubmitRunnable implements Runnable {
    final BookingSubmitClickListener outer;

    BookingSubmitRunnable(BookingSubmitClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        WaitlistDatabase database = WaitlistDatabase.getInstance(outer.activity);
        database.insertCustomer(outer.activity.nameEditText.getText().toString());
    }
}
