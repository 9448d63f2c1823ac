/*
 * Opens ManageBookingsActivity in mode 1, passing today's date rather than the selected one,
 * together with the current date-strip position. todayDate is refreshed by
 * CalendarDateSelectListener on each date tap.
 */
package com.evretor.dini.waitlist;

import android.content.Intent;
import android.view.View;

class ManageBookingsButtonClickListener implements View.OnClickListener {

    final WaitListReservationListActivity activity;

    ManageBookingsButtonClickListener(WaitListReservationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ManageBookingsActivity.class);
        intent.putExtra("mode", 1);
        intent.putExtra("date", activity.todayDate);
        intent.putExtra("date_position", activity.datePosition);
        activity.startActivity(intent);
    }
}
