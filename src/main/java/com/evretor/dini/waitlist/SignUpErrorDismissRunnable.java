/*
 * Dismisses the shared progress dialog on behalf of SignUpErrorListener, through the activity's
 * handler.
 */
package com.evretor.dini.waitlist;

class SignUpErrorDismissRunnable implements Runnable {

    final SignUpErrorListener listener;

    SignUpErrorDismissRunnable(SignUpErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.progressDialog.dismiss();
    }
}
