/*
 * Creates a new non-cancelable "Verifying..." progress dialog in activity.progressDialog, the
 * field the sign-up dismiss runnables close; any dialog already stored there is replaced.
 */
package com.evretor.dini.waitlist;

import android.app.ProgressDialog;

class SignUpProgressDialogRunnable implements Runnable {

    final LoginActivity activity;

    SignUpProgressDialogRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("Verifying...");
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }
}
