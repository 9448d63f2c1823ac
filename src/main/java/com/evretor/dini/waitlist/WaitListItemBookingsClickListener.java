/*
 * Opens ManageBookingsActivity in mode 4 for a tapped row. It passes the Booking as a JSON string
 * under "data", together with the selected date and the date-strip position.
 */
package com.evretor.dini.waitlist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evretor.dini.waitlist.model.Booking;

class WaitListItemBookingsClickListener implements AdapterView.OnItemClickListener {

    final WaitListReservationListActivity activity;

    WaitListItemBookingsClickListener(WaitListReservationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The row position indexes activity.reservationItems, so the list this listener is
        // attached to must be backed by that same list in the same order.
        Booking booking = activity.reservationItems.get(position);

        Intent intent = new Intent(activity, ManageBookingsActivity.class);
        intent.putExtra("mode", 4);
        intent.putExtra("date", activity.selectedDate);
        intent.putExtra("date_position", activity.datePosition);
        intent.putExtra("data", booking.toJson().toString());
        activity.startActivity(intent);
    }
}
