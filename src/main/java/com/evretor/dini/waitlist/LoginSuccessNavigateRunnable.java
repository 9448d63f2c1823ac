/*
 * After a successful login, saves the form credentials and the restaurant details from the
 * response into activity.preferences. It then leaves LoginActivity for either the reservation list
 * or the settings screen.
 */
package com.evretor.dini.waitlist;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

class LoginSuccessNavigateRunnable implements Runnable {

    final LoginSuccessResponseListener listener;
    final JSONObject response;

    LoginSuccessNavigateRunnable(LoginSuccessResponseListener listener, JSONObject response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {

        // A missing or wrongly typed key throws JSONException and skips the remaining setters, but
        // the navigation below still runs.
        try {
            listener.activity.preferences.setUsername(listener.activity.usernameEditText.getText().toString().trim());
            listener.activity.preferences.setPassword(listener.activity.passwordEditText.getText().toString().trim());
            listener.activity.preferences.setRestaurantName(response.getString("restName"));
            listener.activity.preferences.setRestaurantAddress(response.getString("restAddress"));
            listener.activity.preferences.setTotalSeats(response.getInt("TotalSeats"));
            listener.activity.preferences.setTurnAroundTime(response.getInt("Turnaroundtime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The choice reads the values back from preferences, so it uses whatever seat count and
        // turnaround time they hold. Both must be above zero to open
        // WaitListReservationListActivity; otherwise SettingsActivity opens with mode 1.
        if (listener.activity.preferences.getTotalSeats() > 0 && listener.activity.preferences.getTurnAroundTime() > 0) {

            Intent intent = new Intent(listener.activity, WaitListReservationListActivity.class);
            listener.activity.startActivity(intent);
            // finish removes LoginActivity from the back stack on both paths.
            listener.activity.finish();

        } else {

            Intent intent = new Intent(listener.activity, SettingsActivity.class);
            intent.putExtra("mode", 1);
            listener.activity.startActivity(intent);
            listener.activity.finish();
        }
    }
}
