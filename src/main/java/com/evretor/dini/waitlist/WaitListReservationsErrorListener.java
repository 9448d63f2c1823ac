/*
 * Logs a failed waitlist request and hides the waitlist progress bar so the spinner does not keep
 * running. The list and its empty text are left as they were.
 */
package com.evretor.dini.waitlist;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class WaitListReservationsErrorListener implements Response.ErrorListener {
    final WaitListReservationListActivity activity;

    WaitListReservationsErrorListener(WaitListReservationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.e(WaitListReservationListActivity.TAG, "Error: " + error.getMessage());
        activity.waitlistProgressBar.setVisibility(View.GONE);
    }
}
