/*
 * Validates the LoginActivity form when its button is clicked, then either moves on or starts a
 * background status check.
 */
package com.evretor.dini.waitlist;

import android.content.Intent;
import android.view.View;

class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The checks stop at the first failure, so an empty username marks only that field even if
        // the password is also empty. When activity.enabled is already true, the wait list screen
        // opens and login finishes so back cannot return to it. Otherwise LoginStatusRunnable runs
        // on a new thread.
        if (activity.usernameEditText.getText().toString().isEmpty()) {
            activity.usernameEditText.setError("Enter username");
        } else if (activity.passwordEditText.getText().toString().isEmpty()) {
            activity.passwordEditText.setError("Enter password");
        } else if (activity.enabled) {
            Intent in = new Intent(activity, WaitListReservationListActivity.class);
            activity.startActivity(in);
            activity.finish();
        } else {
            new Thread(new LoginStatusRunnable(this)).start();
        }
    }
}
