/*
 * On OK in the sign-up success dialog, closes it and swaps the sign-up form for the login form;
 * the tab underline backgrounds are left unchanged.
 */
package com.evretor.dini.waitlist;

import android.app.Dialog;
import android.view.View;

class SignUpSuccessDialogClickListener implements View.OnClickListener {

    final SignUpSuccessDialogRunnable runnable;
    final Dialog dialog;

    SignUpSuccessDialogClickListener(SignUpSuccessDialogRunnable runnable, Dialog dialog) {
        this.runnable = runnable;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        runnable.listener.activity.signUpForm.setVisibility(View.GONE);
        runnable.listener.activity.loginForm.setVisibility(View.VISIBLE);
    }
}
