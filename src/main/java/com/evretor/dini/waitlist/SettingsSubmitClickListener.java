/*
 * Checks the settings form before anything is sent. Both fields must be filled with whole numbers
 * of at least 1, and a request goes out only when one of them differs from the stored preferences.
 */
package com.evretor.dini.waitlist;

import android.view.View;
import android.widget.Toast;

class SettingsSubmitClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsSubmitClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.totalSeatsEditText.getText().toString().isEmpty()) {
            activity.totalSeatsEditText.setError("Enter total seats");
        } else if(activity.turnAroundTimeEditText.getText().toString().isEmpty()) {
            activity.turnAroundTimeEditText.setError("Enter turn around time");
        } else if(Integer.parseInt(activity.totalSeatsEditText.getText().toString())<1) {
            activity.totalSeatsEditText.setError("Toal seats cannot be 0");
        } else if(Integer.parseInt(activity.turnAroundTimeEditText.getText().toString())<1) {
            activity.turnAroundTimeEditText.setError("Turn around time cannot be 0");
        } else {
            int seats = Integer.parseInt(activity.totalSeatsEditText.getText().toString());
            int turnAroundTime = Integer.parseInt(activity.turnAroundTimeEditText.getText().toString());
            // With 20 seats and 60 stored, entering 20 and 60 only shows the toast. Changing
            // either value, for example seats to 25, calls updateTotalSeats.
            if(seats == activity.preferences.getTotalSeats() && turnAroundTime == activity.preferences.getTurnAroundTime()) {
                Toast.makeText(activity, "No changes to submit", Toast.LENGTH_SHORT).show();
            } else {
                activity.updateTotalSeats();
            }
        }
    }
}
