/*
 * On a failed reservation-list request, logs the Volley error message under the activity's TAG and
 * hides the reservation progress bar; the list and empty-text views are left as they were.
 */
package com.evretor.dini.waitlist;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class ReservationListErrorListener implements Response.ErrorListener {

    final WaitListReservationListActivity activity;

    ReservationListErrorListener(WaitListReservationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.e(WaitListReservationListActivity.TAG, "Error: " + error.getMessage());
        activity.reservationProgressBar.setVisibility(View.GONE);
    }
}
