/*
 * Fills the waitlist tab from the server reply. On "success" with a waitlist_customers array, it
 * rebuilds the list from the entries whose slot time is still later today, then shows the list and
 * hides the spinner and the empty text. On "empty" it clears the list and shows the empty text
 * instead. Any other status changes nothing, and the progress bar stays as it was.
 */
package com.evretor.dini.waitlist;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.evretor.dini.waitlist.model.Booking;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WaitListReservationsResponseListener implements Response.Listener<JSONObject> {
    final WaitListReservationListActivity activity;

    WaitListReservationsResponseListener(WaitListReservationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d(WaitListReservationListActivity.TAG, response.toString());

        try {
            String status="";
            if(response.has("status")) {
                status = response.getString("status");
            }
            if (status.equalsIgnoreCase("success")) {
                // A success reply without waitlist_customers leaves the list, its views and the
                // progress bar untouched.
                if(response.has("waitlist_customers")) {
                    activity.waitlistItems.clear();
                    JSONArray reservations = response.getJSONArray("waitlist_customers");

                    long currentTime = System.currentTimeMillis();
                    Calendar cal = Calendar.getInstance();
                    Date date = cal.getTime();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String todaysDate = dateFormat.format(date);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    for(int i=0; i<reservations.length(); i++) {
                        JSONObject reservation = reservations.getJSONObject(i);
                        String timeSlot = reservation.getString("slot");
                        // Each slot is a time of day read with HH:mm:ss on today's date. With a
                        // slot of 18:30:00, the entry is kept when it is now 17:00 and dropped
                        // when it is 19:00.
                        long orderTimestamp = sdf.parse(todaysDate + " " + timeSlot).getTime();
                        if(currentTime < orderTimestamp) {
                            Booking booking = new Booking();
                            booking.fromJson(reservation);
                            activity.waitlistItems.add(booking);
                        }
                    }
                    // The list view is shown even when every entry was filtered out, so an
                    // all-past reply shows an empty list instead of the empty text.
                    activity.waitlistProgressBar.setVisibility(View.GONE);
                    activity.waitlistListView.setVisibility(View.VISIBLE);
                    activity.waitlistEmptyTextView.setVisibility(View.GONE);
                    activity.waitlistAdapter.notifyDataSetChanged();
                }
            } else if(status.equalsIgnoreCase("empty")) {
                activity.waitlistProgressBar.setVisibility(View.GONE);
                activity.waitlistItems.clear();
                activity.waitlistAdapter.notifyDataSetChanged();
                activity.waitlistListView.setVisibility(View.GONE);
                activity.waitlistProgressBar.setVisibility(View.GONE);
                activity.waitlistEmptyTextView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // A malformed entry stops the loop. The list keeps the bookings added before it, the
            // adapter is not refreshed, and only the progress bar is hidden.
            e.printStackTrace();
            activity.waitlistProgressBar.setVisibility(View.GONE);
        } catch (ParseException e) {
            // A slot time that does not parse also stops the loop, and the progress bar is left in
            // its current state.
            e.printStackTrace();
        }
    }
}
