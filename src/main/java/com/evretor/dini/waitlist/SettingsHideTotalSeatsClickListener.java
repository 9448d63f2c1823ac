/*
 * Hides the turnaround-time edit button, then enables the turnaround-time field and gives it focus
 * so a new value can be typed.
 */
package com.evretor.dini.waitlist;

import android.view.View;

class SettingsHideTotalSeatsClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsHideTotalSeatsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editTurnAroundTimeButton.setVisibility(View.GONE);
        activity.turnAroundTimeEditText.setEnabled(true);
        activity.turnAroundTimeEditText.requestFocus();
    }
}
