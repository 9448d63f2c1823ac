/*
 * Hides the sign-up form, shows the login form and moves the underline background onto the sign-in
 * tab, the reverse of SignInTabClickListener.
 */
package com.evretor.dini.waitlist;

import android.view.View;

class SignUpTabClickListener implements View.OnClickListener {

    final LoginActivity activity;

    SignUpTabClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.signUpForm.setVisibility(View.GONE);
        activity.loginForm.setVisibility(View.VISIBLE);
        activity.signUpTabTextView.setBackground(null);
        activity.signInTabTextView.setBackground(activity.getResources().getDrawable(R.drawable.bottom_line_background));
    }
}
