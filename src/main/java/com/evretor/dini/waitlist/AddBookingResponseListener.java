/*
 * Handles the server's JSON reply to a booking request. A "success" status shows a toast and
 * closes the booking screen, "fail" shows a retry toast, and any other or missing status only gets
 * logged.
 */
package com.evretor.dini.waitlist;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class AddBookingResponseListener implements Response.Listener<JSONObject> {
    final ManageBookingsActivity activity;

    AddBookingResponseListener(ManageBookingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d(ManageBookingsActivity.TAG, response.toString());
        try {
            // Starts empty, so a reply without "status" matches neither branch and leaves the
            // screen open with no message.
            String status="";
            if(response.has("status")) {
                status = response.getString("status");
            }
            if (status.equalsIgnoreCase("success")) {
                Toast.makeText(activity, "Added", Toast.LENGTH_SHORT).show();
                activity.finish();
            } else if(status.equalsIgnoreCase("fail")) {
                Toast.makeText(activity, "Failed, please try again", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
