/*
 * Dismisses the login progress dialog on behalf of LoginErrorListener, which posts it through the
 * activity's handler.
 */
package com.evretor.dini.waitlist;

class LoginErrorDismissRunnable implements Runnable {

    final LoginErrorListener listener;

    LoginErrorDismissRunnable(LoginErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.progressDialog.dismiss();
    }
}
