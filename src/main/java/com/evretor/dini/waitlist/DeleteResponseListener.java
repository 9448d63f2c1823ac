/*
 * Success callback for a Volley JSON request made from ManageBookingsActivity. It reads the status
 * field, then shows a toast and finishes the activity on success, or shows a retry toast on fail.
 */
package com.evretor.dini.waitlist;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteResponseListener implements Response.Listener<JSONObject> {

    final ManageBookingsActivity activity;

    DeleteResponseListener(ManageBookingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d(ManageBookingsActivity.TAG, response.toString());

        try {
            // The status defaults to empty, so a reply without the field, or with any value other
            // than success or fail, matches neither branch and shows nothing. The equalsIgnoreCase
            // check also accepts variants such as SUCCESS or Fail.
            String status = "";
            if (response.has("status")) {
                status = response.getString("status");
            }

            if (status.equalsIgnoreCase("success")) {
                Toast.makeText(activity, "Deleted", Toast.LENGTH_SHORT).show();
                activity.finish();
            } else if (status.equalsIgnoreCase("fail")) {
                Toast.makeText(activity, "Failed, please try again", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
