/*
 * Opens ManageBookingsActivity in mode 3 with the date-strip position and no booking data.
 */
package com.evretor.dini.waitlist;

import android.content.Intent;
import android.view.View;

class TodayWaitListBookingsClickListener implements View.OnClickListener {

    final WaitListReservationListActivity activity;

    TodayWaitListBookingsClickListener(WaitListReservationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, ManageBookingsActivity.class);
        intent.putExtra("mode", 3);
        // Sends the date last chosen in the strip, which CalendarDateSelectListener stores, rather
        // than today's date.
        intent.putExtra("date", activity.selectedDate);
        intent.putExtra("date_position", activity.datePosition);
        activity.startActivity(intent);
    }
}
