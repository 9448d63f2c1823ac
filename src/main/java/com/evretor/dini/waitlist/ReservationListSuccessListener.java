/*
 * Fills the activity's reservation list from a response for the date this listener was created
 * with. On "success" it shows the list and, when a "reservationlist_customers" array is present,
 * replaces reservationItems with one Booking per entry. It then notifies the adapter and scrolls
 * to the first upcoming slot. On "empty" it clears the list and shows the empty text. Any other
 * status changes nothing, including the progress bar.
 */
package com.evretor.dini.waitlist;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.evretor.dini.waitlist.model.Booking;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReservationListSuccessListener implements Response.Listener<JSONObject> {

    final WaitListReservationListActivity activity;
    /**
     * The yyyy-MM-dd date this response was requested for; it is compared with today to decide
     * whether upcoming-slot tracking applies.
     */
    final String date;

    ReservationListSuccessListener(WaitListReservationListActivity activity, String date) {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void onResponse(JSONObject response) {

        Log.d(WaitListReservationListActivity.TAG, response.toString());

        JSONArray customers;
        String status = "";

        try {

            if (response.has("status")) {
                status = response.getString("status");
            }

            if (status.equalsIgnoreCase("success")) {

                activity.reservationProgressBar.setVisibility(View.GONE);
                activity.reservationListView.setVisibility(View.VISIBLE);
                activity.reservationEmptyTextView.setVisibility(View.GONE);

                if (response.has("reservationlist_customers")) {

                    activity.reservationItems.clear();

                    customers = response.getJSONArray("reservationlist_customers");

                    long current = System.currentTimeMillis();
                    long slotTime;

                    Calendar cal = Calendar.getInstance();

                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    String todayDate = dateFormat.format(cal.getTime());

                    // Reset before the loop, so a day other than today, or a today with no future
                    // slot, scrolls to the top.
                    activity.firstUpcomingIndex = 0;
                    boolean ahead = false;

                    for (int i = 0; i < customers.length(); i++) {

                        JSONObject object = customers.getJSONObject(i);
                        // Each "slot" is read as an HH:mm:ss time, joined to today's date whatever
                        // day was requested, and turned into epoch millis so it can be compared
                        // with now.
                        slotTime = dateTimeFormat.parse(todayDate + " " + object.getString("slot")).getTime();

                        // For today's list, remember the first slot that is still ahead to scroll to it
                        if (date.equalsIgnoreCase(todayDate) && !ahead && current < slotTime) {
                            // With slots 09:00:00, 12:30:00 and 19:00:00 and a current time of
                            // 11:00, index 1 is stored; ahead then stops later slots from
                            // overwriting it.
                            activity.firstUpcomingIndex = i;
                            ahead = true;
                        }

                        Booking booking = new Booking();
                        booking.fromJson(object);

                        activity.reservationItems.add(booking);
                    }

                    activity.reservationAdapter.notifyDataSetChanged();
                    // Puts the row at that index at the top of the list, animated over 500 ms.
                    activity.reservationListView.smoothScrollToPositionFromTop(activity.firstUpcomingIndex, 0, 500);
                }

            } else if (status.equalsIgnoreCase("empty")) {

                activity.reservationProgressBar.setVisibility(View.GONE);
                activity.reservationItems.clear();
                activity.reservationAdapter.notifyDataSetChanged();
                activity.reservationListView.setVisibility(View.GONE);
                activity.reservationEmptyTextView.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON error needs this step, while a slot parse error does not: only the success
            // branch parses slots, and it hides the bar first.
            activity.reservationProgressBar.setVisibility(View.GONE);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
