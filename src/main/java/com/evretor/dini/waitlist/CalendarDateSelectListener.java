/*
 * Handles a tap on the date strip of WaitListReservationListActivity. It highlights the tapped
 * cell, rebuilds a yyyy-MM-dd date from the tapped LabeledValue and fetches that day's
 * reservations. The wait list is shown only when the chosen day is today. It writes selectedDate,
 * datePosition and todayDate on the activity, and the booking click listeners later put these into
 * their intents.
 */
package com.evretor.dini.waitlist;

import android.view.View;

import com.evretor.dini.waitlist.adapter.DateAdapter;
import com.evretor.dini.waitlist.model.LabeledValue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class CalendarDateSelectListener implements DateAdapter.OnItemClickListener {

    final WaitListReservationListActivity activity;

    CalendarDateSelectListener(WaitListReservationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {

        try {

            // Selection is stored before parsing, so a string that fails to parse still highlights
            // the cell, but no fetch happens.
            activity.dateAdapter.selectedPosition = position;
            activity.datePosition = position;
            activity.dateAdapter.notifyDataSetChanged();

            LabeledValue labeledValue = activity.dateItems.get(position);
            // Key and value are joined with a space to fit "dd MMMMM yyyy", so the key must hold
            // the day and the value the month name and year; month names are parsed in the
            // device's default locale.
            String dateString = labeledValue.getKey() + " " + labeledValue.getValue();

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMMM yyyy");

            Date userDate = dateFormat.parse(dateString);

            SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd");
            activity.selectedDate = isoFormat.format(userDate);

            activity.fetchReservationList(activity.selectedDate);

            activity.todayDate = isoFormat.format(new Date());

            if (activity.todayDate.equalsIgnoreCase(activity.selectedDate)) {
                activity.waitlistListView.setVisibility(View.VISIBLE);
                activity.waitlistEmptyTextView.setVisibility(View.GONE);
                activity.fetchWaitList();
            } else {
                activity.waitlistItems.clear();
                activity.waitlistAdapter.notifyDataSetChanged();
                activity.waitlistListView.setVisibility(View.GONE);
                activity.waitlistEmptyTextView.setVisibility(View.VISIBLE);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
