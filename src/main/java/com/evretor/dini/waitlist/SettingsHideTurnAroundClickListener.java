/*
 * Hides the total-seats edit button, then enables the total-seats field and moves focus into it so
 * it can be edited.
 */
package com.evretor.dini.waitlist;

import android.view.View;

class SettingsHideTurnAroundClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsHideTurnAroundClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editTotalSeatsButton.setVisibility(View.GONE);
        activity.totalSeatsEditText.setEnabled(true);
        activity.totalSeatsEditText.requestFocus();
    }
}
