/*
 * Wraps a short toast of the message, made with the activity's application context, in a Runnable
 * so whichever thread runs it shows the toast.
 */
package com.evretor.dini.waitlist;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {

    final ManageBookingsActivity activity;
    final String message;

    ShowToastRunnable(ManageBookingsActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
