/*
 * Dismisses the login progress dialog; LoginSuccessResponseListener posts it last, after any
 * navigation or failure dialog.
 */
package com.evretor.dini.waitlist;

class LoginDismissProgressRunnable implements Runnable {

    final LoginSuccessResponseListener listener;

    LoginDismissProgressRunnable(LoginSuccessResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.progressDialog.dismiss();
    }
}
