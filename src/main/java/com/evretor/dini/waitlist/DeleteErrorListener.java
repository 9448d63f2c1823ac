/*
 * Error callback for the Volley request it is attached to. It logs the error message under
 * ManageBookingsActivity's tag and shows a short retry toast, leaving the activity open so the
 * user can try again.
 */
package com.evretor.dini.waitlist;

import android.widget.Toast;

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
        Toast.makeText(activity, "Failed, please try again", Toast.LENGTH_SHORT).show();
    }
}
