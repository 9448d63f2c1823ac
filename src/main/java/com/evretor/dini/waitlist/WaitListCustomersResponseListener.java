/*
 * Turns the server's slot list for one date into ReservationSlot entries that each carry a
 * free-seat count. It fills the activity's slot list and adapter, then scrolls to the selected
 * slot. Seats taken in a slot are summed over that slot and the earlier ones a party still covers,
 * with the window set by turnAroundTime divided by 15. When the reply's date equals the activity's
 * current date, slots whose time has passed are dropped. In modes 4 and 2 the slot that matches
 * the booking being edited is preselected.
 */
package com.evretor.dini.waitlist;

import android.util.Log;

import com.android.volley.Response;
import com.evretor.dini.waitlist.model.ReservationSlot;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WaitListCustomersResponseListener implements Response.Listener<JSONObject> {
    final ManageBookingsActivity activity;
    /**
     * The date this reply was requested for. It is compared with activity.date when the reply
     * arrives, not when the request was sent.
     */
    final String selectedDate;

    WaitListCustomersResponseListener(ManageBookingsActivity activity, String selectedDate) {
        this.activity = activity;
        this.selectedDate = selectedDate;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d(ManageBookingsActivity.TAG, response.toString());
        try {
            String status="";
            if(response.has("status")) {
                status = response.getString("status");
            }
            if (status.equalsIgnoreCase("success")) {
                // The array is read under activity.listKey. A success reply without that key
                // leaves the list and the screen untouched.
                if(response.has(activity.listKey)) {
                    activity.slots.clear();
                    JSONArray reservations = response.getJSONArray(activity.listKey);
                    // Number of consecutive slots one party occupies. A turnAroundTime of 60 gives
                    // 4, 59 gives 3, and below 15 gives 0, so covers stays 0 and every slot shows
                    // maxCovers free.
                    int slotsPerParty = activity.turnAroundTime/15;
                    // Holds each slot's custcount in reply order, so the window sum can read
                    // earlier slots by index.
                    int occupied[] = new int[reservations.length()];
                    int covers=0;
                    long currentTime = System.currentTimeMillis();
                    Calendar cal = Calendar.getInstance();
                    Date date = cal.getTime();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String todaysDate = dateFormat.format(date);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // Counts only the slots kept after the past-time filter, so it equals a slot's
                    // position in activity.slots on the filtered path.
                    int index=0;
                    for(int j=0; j<reservations.length(); j++) {
                        JSONObject slot = reservations.getJSONObject(j);
                        ReservationSlot reservationSlot = new ReservationSlot();
                        reservationSlot.fromJson(slot);
                        occupied[j] = slot.getInt("custcount");
                        // sum the customers of this slot and the preceding slots still occupying seats
                        covers=0;
                        // With slotsPerParty 4 and counts 2,3,1,5,4, slot 4 sums 4+5+1+3 = 13; with
                        // maxCovers 20 it shows 7 free.
                        for(int k=0; k< slotsPerParty; k++) {
                            int earlierIndex = j -k;
                            if(earlierIndex>=0) {
                                covers += occupied[earlierIndex];
                            }
                        }
                        // If covers is 23 and maxCovers is 20, the result is -3 and is shown as 0,
                        // which CustomerSelectionListener then refuses to select.
                        int customersAvailable = activity.maxCovers - covers;
                        if(customersAvailable<=0) {
                            customersAvailable=0;
                        }
                        reservationSlot.setAvailableSeats(customersAvailable);
                        // On this path each slot time is placed on today's calendar date and kept
                        // only if it is later than now. On the other path every slot is kept.
                        if(selectedDate.equalsIgnoreCase(activity.date)) {
                            long orderTimestamp = sdf.parse(todaysDate + " " + reservationSlot.getTimeSlot()).getTime();
                            if(currentTime < orderTimestamp) {
                                // Uses index, the position after filtering, so the selection
                                // points at the right row of the shorter list.
                                if((activity.mode == 4 || activity.mode==2) && reservationSlot.getTimeSlot().equalsIgnoreCase(activity.booking.getSlot())) {
                                    activity.slotAdapter.selectedPosition = index;
                                }
                                index++;
                                activity.slots.add(reservationSlot);
                            }
                        } else {
                            // No slot is dropped on this path, so j equals the slot's position in
                            // the list.
                            if((activity.mode == 4 || activity.mode==2) && reservationSlot.getTimeSlot().equalsIgnoreCase(activity.booking.getSlot())) {
                                activity.slotAdapter.selectedPosition = j;
                            }
                            activity.slots.add(reservationSlot);
                        }
                    }
                    activity.slotAdapter.notifyDataSetChanged();
                    // If no slot matched the booking, selectedPosition keeps its earlier value and
                    // the list scrolls there.
                    activity.slotRecyclerView.scrollToPosition(activity.slotAdapter.selectedPosition);
                }
            } else  if(status.equalsIgnoreCase("empty")) {
                // An "empty" reply clears the slots. Any other status leaves the previous slots on
                // screen.
                activity.slots.clear();
                activity.slotAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            // An error partway through the loop leaves slots with only the entries added so far,
            // and the adapter is not refreshed.
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
