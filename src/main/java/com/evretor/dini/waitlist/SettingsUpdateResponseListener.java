/*
 * Applies the reply to a settings update. On "success" it saves the entered seats and turnaround
 * time to preferences, shows a toast and leaves the screen. On "fail" it asks the user to retry.
 */
package com.evretor.dini.waitlist;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class SettingsUpdateResponseListener implements Response.Listener<JSONObject> {
    final SettingsActivity activity;

    SettingsUpdateResponseListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d(SettingsActivity.TAG, response.toString());
        try {
            String status="";
            if(response.has("status")) {
                status = response.getString("status");
            }
            if (status.equalsIgnoreCase("success")) {
                // The values are read again from the fields when the reply arrives, so any edit
                // made while the request was pending is what gets stored.
                activity.preferences.setTotalSeats(Integer.parseInt(activity.totalSeatsEditText.getText().toString()));
                activity.preferences.setTurnAroundTime(Integer.parseInt(activity.turnAroundTimeEditText.getText().toString()));
                Toast.makeText(activity, "Submitted", Toast.LENGTH_SHORT).show();
                // Mode 2 only closes the screen. Mode 1 first opens the reservation list and then
                // closes. Any other mode goes straight to the finish call below.
                if(activity.mode==2) {
                    activity.finish();
                } else if(activity.mode == 1) {
                    Intent intent = new Intent( activity, WaitListReservationListActivity.class );
                    activity.startActivity( intent );
                    activity.finish();
                }

                // Runs after the mode branches, so every successful reply closes the settings
                // screen.
                activity.finish();
            } else if(status.equalsIgnoreCase("fail")) {
                Toast.makeText(activity, "Failed, please try again", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
