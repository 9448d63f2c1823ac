/*
 * Opens ManageBookingsActivity in mode 2 for a tapped row. It sends the Booking as a JSON string
 * under "data", along with today's date and the date-strip position.
 */
package com.evretor.dini.waitlist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evretor.dini.waitlist.model.Booking;

class ReservationItemBookingsClickListener implements AdapterView.OnItemClickListener {

    final WaitListReservationListActivity activity;

    ReservationItemBookingsClickListener(WaitListReservationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The row position indexes activity.waitlistItems, so the list this listener is attached
        // to must be backed by that same list in the same order.
        Booking booking = activity.waitlistItems.get(position);

        Intent intent = new Intent(activity, ManageBookingsActivity.class);
        intent.putExtra("mode", 2);
        intent.putExtra("date", activity.todayDate);
        intent.putExtra("date_position", activity.datePosition);
        intent.putExtra("data", booking.toJson().toString());

        activity.startActivity(intent);
    }
}
