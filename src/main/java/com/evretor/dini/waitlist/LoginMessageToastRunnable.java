/*
 * Shows message as a long toast tied to LoginActivity; as a Runnable, it can be posted to the
 * activity's handler from another thread.
 */
package com.evretor.dini.waitlist;

import android.widget.Toast;

class LoginMessageToastRunnable implements Runnable {

    final LoginActivity activity;
    final String message;

    LoginMessageToastRunnable(LoginActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
