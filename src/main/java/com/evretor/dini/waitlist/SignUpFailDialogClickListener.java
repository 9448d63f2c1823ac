/*
 * Closes the non-cancelable "Sign up failed" dialog when OK is pressed, leaving the sign-up form
 * on screen.
 */
package com.evretor.dini.waitlist;

import android.app.Dialog;
import android.view.View;

class SignUpFailDialogClickListener implements View.OnClickListener {

    final SignUpFailDialogRunnable runnable;
    final Dialog dialog;

    SignUpFailDialogClickListener(SignUpFailDialogRunnable runnable, Dialog dialog) {
        this.runnable = runnable;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
