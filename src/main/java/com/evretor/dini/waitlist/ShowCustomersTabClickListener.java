/*
 * Switches the list screen to the waitlist tab. It shows the waitlist layout, its selection bar
 * and its add button, hides the reservation ones, and colors the waitlist title with the accent
 * color and the reservation title gray.
 */
package com.evretor.dini.waitlist;

import android.graphics.Color;
import android.view.View;

class ShowCustomersTabClickListener implements View.OnClickListener {
    final WaitListReservationListActivity activity;

    ShowCustomersTabClickListener(WaitListReservationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reservationLayout.setVisibility(View.GONE);
        activity.waitlistLayout.setVisibility(View.VISIBLE);
        activity.selectionBgViewWaitlist.setVisibility(View.VISIBLE);
        // INVISIBLE, not GONE, keeps the reservation bar's space, so the tab row does not shift.
        activity.selectionBgViewReservation.setVisibility(View.INVISIBLE);
        activity.addReservationImageView.setVisibility(View.GONE);
        activity.addWaitlistImageView.setVisibility(View.VISIBLE);
        activity.waitlistTitleTextView.setTextColor(Color.parseColor("#2ad4c6"));
        activity.reservationTitleTextView.setTextColor(Color.parseColor("#747474"));
    }

}
