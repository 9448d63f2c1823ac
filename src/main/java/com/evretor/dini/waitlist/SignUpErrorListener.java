/*
 * Handles a failed sign-up request. It first posts a dismissal of the progress dialog, then turns
 * the error into text for activity.displayMessage. When the server sent a body, a 400 shows only
 * the "message" field pulled out by getJsonField, and any other status shows the raw body text.
 * With no response or no body, a fixed support message is shown instead.
 */
package com.evretor.dini.waitlist;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class SignUpErrorListener implements Response.ErrorListener {

    final LoginActivity activity;

    SignUpErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {

        activity.handler.post(new SignUpErrorDismissRunnable(this));

        String message;

        final NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null) {
            switch (response.statusCode) {
                case 404:
                    message = new String(response.data);
                    if (message != null) {
                        activity.displayMessage(message);
                    }
                    break;
                case 400:
                    message = new String(response.data);
                    // Only 400 bodies are treated as JSON; when getJsonField yields null, nothing
                    // is displayed for this error.
                    message = activity.getJsonField(message, "message");
                    if (message != null) {
                        activity.displayMessage(message);
                    }
                    break;
                default:
                    message = new String(response.data);
                    if (message != null) {
                        activity.displayMessage(message);
                    }
                    break;
            }
        } else {
            activity.displayMessage("We are currently experiencing some issues, please try again later. If the problem persists, contact customer support");
        }
    }
}
