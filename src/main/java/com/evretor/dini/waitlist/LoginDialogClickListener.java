/*
 * Closes the "Incorrect username or password" dialog from LoginFailDialogRunnable when OK is
 * pressed; the dialog is not cancelable, so this button is its only way out.
 */
package com.evretor.dini.waitlist;

import android.app.Dialog;
import android.view.View;

class LoginDialogClickListener implements View.OnClickListener {

    final LoginFailDialogRunnable runnable;
    final Dialog dialog;

    LoginDialogClickListener(LoginFailDialogRunnable runnable, Dialog dialog) {
        this.runnable = runnable;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
