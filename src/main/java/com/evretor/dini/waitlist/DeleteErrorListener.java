package com.evretor.dini.waitlist;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class DeleteErrorListener implements Response.ErrorListener {

    final ManageBookingsActivity activity;

    DeleteErrorListener(ManageBookingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        VolleyLog.e(ManageBookingsActivity.TAG, "Error: " + volleyError.getMessage());
    }
}
