/*
 * Logs the sign-up response and reads its "status". It posts the success dialog on "success", the
 * failure dialog on "fail", and otherwise shows the whole response as an alert. A missing status
 * stays empty and falls to the alert, as does a JSONException.
 */
package com.evretor.dini.waitlist;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class SignUpResponseListener implements Response.Listener<JSONObject> {

    final LoginActivity activity;

    SignUpResponseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final JSONObject response) {

        try {

            Log.i(LoginActivity.APP_NAME, response.toString());
            String status = "";

            if (response.has("status")) {
                status = response.getString("status");
            }

            if (status.equalsIgnoreCase("success")) {
                activity.handler.post(new SignUpSuccessDialogRunnable(this));
            } else if (status.equalsIgnoreCase("fail")) {
                activity.handler.post(new SignUpFailDialogRunnable(this));
            } else {
                activity.showAlert(response.toString());
            }

        } catch (JSONException e) {
            activity.showAlert(response.toString());
        }

        // Posted last on every path, so the handler's in-order queue dismisses the progress dialog
        // after the result dialog has been shown.
        activity.handler.post(new SignUpDismissProgressRunnable(this));
    }
}
