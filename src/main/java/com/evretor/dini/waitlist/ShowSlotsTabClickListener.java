/*
 * Switches the list screen to the reservations tab. It shows the reservation layout, its selection
 * bar and its add button, hides the waitlist ones, and colors the reservation title with the
 * accent color and the waitlist title gray.
 */
package com.evretor.dini.waitlist;

import android.graphics.Color;
import android.view.View;

class ShowSlotsTabClickListener implements View.OnClickListener {
    final WaitListReservationListActivity activity;

    ShowSlotsTabClickListener(WaitListReservationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reservationLayout.setVisibility(View.VISIBLE);
        activity.waitlistLayout.setVisibility(View.GONE);
        // The waitlist bar becomes INVISIBLE rather than GONE, so it still takes up space and the
        // tabs stay in place.
        activity.selectionBgViewWaitlist.setVisibility(View.INVISIBLE);
        activity.selectionBgViewReservation.setVisibility(View.VISIBLE);
        activity.addReservationImageView.setVisibility(View.VISIBLE);
        activity.addWaitlistImageView.setVisibility(View.GONE);
        activity.reservationTitleTextView.setTextColor(Color.parseColor("#2ad4c6"));
        activity.waitlistTitleTextView.setTextColor(Color.parseColor("#747474"));
    }

}
