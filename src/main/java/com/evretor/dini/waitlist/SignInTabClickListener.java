/*
 * Hides the login form, shows the sign-up form and moves the underline background from the sign-in
 * tab to the sign-up tab; SignUpTabClickListener does the reverse.
 */
package com.evretor.dini.waitlist;

import android.view.View;

class SignInTabClickListener implements View.OnClickListener {

    final LoginActivity activity;

    SignInTabClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loginForm.setVisibility(View.GONE);
        activity.signUpForm.setVisibility(View.VISIBLE);
        activity.signUpTabTextView.setBackground(activity.getResources().getDrawable(R.drawable.bottom_line_background));
        activity.signInTabTextView.setBackground(null);
    }
}
