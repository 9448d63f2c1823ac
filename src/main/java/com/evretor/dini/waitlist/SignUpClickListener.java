/*
 * Validates the sign-up form on a tap and, when all three fields are filled, runs
 * SignUpRequestRunnable on a new thread.
 */
package com.evretor.dini.waitlist;

import android.view.View;

class SignUpClickListener implements View.OnClickListener {

    final LoginActivity activity;

    SignUpClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Fields are checked in the order name, email, password, so at most one error is set per
        // tap; input is not trimmed, so spaces alone pass.
        if (activity.nameEditText.getText().toString().isEmpty()) {
            activity.nameEditText.setError("Enter name");
        } else if (activity.emailEditText.getText().toString().isEmpty()) {
            activity.emailEditText.setError("Enter email");
        } else if (activity.passwordSignupEditText.getText().toString().isEmpty()) {
            activity.passwordSignupEditText.setError("Enter password");
        } else {

            new Thread(new SignUpRequestRunnable(this)).start();
        }
    }
}
