/*
 * Reads the "status" of the login response and posts the matching UI step to activity.handler:
 * navigation on "success", the failure dialog on "fail", and a raw alert of the whole response
 * otherwise. A missing status stays empty and falls to the alert. isSignedIn is set only on the
 * first two branches.
 */
package com.evretor.dini.waitlist;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class LoginSuccessResponseListener implements Response.Listener<JSONObject> {

    final LoginActivity activity;

    LoginSuccessResponseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final JSONObject response) {

        try {

            String status = "";

            if (response.has("status")) {
                status = response.getString("status");
            }

            if (status.equalsIgnoreCase("success")) {

                activity.isSignedIn = true;

                activity.handler.post(new LoginSuccessNavigateRunnable(this, response));

            } else if (status.equalsIgnoreCase("fail")) {

                activity.isSignedIn = false;

                activity.handler.post(new LoginFailDialogRunnable(this));

            } else {

                activity.showAlert(response.toString());
            }

        } catch (JSONException e) {
            activity.showAlert(response.toString());
        }

        // Posted last on every path, so the handler's in-order queue dismisses the progress dialog
        // after the navigation or dialog runnable has run.
        activity.handler.post(new LoginDismissProgressRunnable(this));
    }
}
