package com.evretor.dini.waitlist;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

/**
 * Network errors for booking changes are logged and toasted; the screen is left unchanged.
 */
class ManageBookingsErrorListener implements Response.ErrorListener {
    final ManageBookingsActivity activity;

    ManageBookingsErrorListener(ManageBookingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.e(ManageBookingsActivity.TAG, "Error: " + error.getMessage());
        Toast.makeText(activity, "Failed, please try again", Toast.LENGTH_SHORT).show();
    }
}
