/*
 * Logs a failed settings request through Volley's error log. No toast or screen change follows, so
 * the user gets no failure message.
 */
package com.evretor.dini.waitlist;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class SettingsErrorListener implements Response.ErrorListener {
    final SettingsActivity activity;

    SettingsErrorListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.e(SettingsActivity.TAG, "Error: " + error.getMessage());
    }
}
