/*
 * Shows message as a short toast built on the application context; LoginMessageToastRunnable is
 * the long-duration variant, which uses the activity itself.
 */
package com.evretor.dini.waitlist;

import android.widget.Toast;

class LoginToastRunnable implements Runnable {

    final LoginActivity activity;
    final String message;

    LoginToastRunnable(LoginActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
