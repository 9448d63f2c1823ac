/*
 * Handles a tap in the date strip. It highlights the tapped date, turns its label into a
 * yyyy-MM-dd string on the activity, and then fetches that day's slots, calling loadData first
 * when offline.
 */
package com.evretor.dini.waitlist;

import android.view.View;

import com.evretor.dini.waitlist.adapter.DateAdapter;
import com.evretor.dini.waitlist.model.LabeledValue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class DateSelectionListener implements DateAdapter.OnItemClickListener {
    final ManageBookingsActivity activity;

    DateSelectionListener(ManageBookingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.dateAdapter.selectedPosition = position;
        activity.dateAdapter.notifyDataSetChanged();
        LabeledValue item = activity.dates.get(position);
        // Key and value are joined with a space and must together match "dd MMM yyyy". Otherwise
        // parse throws, and the stored date and the slots stay as they were, although the
        // highlight has already moved.
        String dateString = item.getKey() + " " + item.getValue();
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");

        try {
            Date date = sdf.parse(dateString);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // WaitListCustomersResponseListener compares its selectedDate with this field to
            // decide whether past slot times are dropped.
            activity.date = dateFormat.format(date);
            if(activity.isConnected) {
                activity.fetchReservations();
            } else {
                // loadData may set isConnected, so slots are fetched only if it became true during
                // the call.
                activity.loadData();
                if(activity.isConnected) {
                    activity.fetchReservations();
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
