/*
 * Logs a failed slot-list request through Volley's error log. The slot list and the screen keep
 * whatever they showed before.
 */
package com.evretor.dini.waitlist;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class WaitListErrorListener implements Response.ErrorListener {
    final ManageBookingsActivity activity;

    WaitListErrorListener(ManageBookingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.e(ManageBookingsActivity.TAG, "Error: " + error.getMessage());
    }
}
