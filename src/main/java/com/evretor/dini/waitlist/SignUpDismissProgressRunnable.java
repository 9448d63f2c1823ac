/*
 * Dismisses the shared progress dialog; SignUpResponseListener posts it last, after any result
 * dialog.
 */
package com.evretor.dini.waitlist;

class SignUpDismissProgressRunnable implements Runnable {

    final SignUpResponseListener listener;

    SignUpDismissProgressRunnable(SignUpResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.progressDialog.dismiss();
    }
}
