/*
 * Marks a tapped time slot as selected in the slot list and redraws the list.
 */
package com.evretor.dini.waitlist;

import android.view.View;

import com.evretor.dini.waitlist.adapter.SlotAdapter;

class CustomerSelectionListener implements SlotAdapter.OnItemClickListener {
    final ManageBookingsActivity activity;

    CustomerSelectionListener(ManageBookingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A slot that shows 0 available seats cannot be selected, and the previous selection
        // stays.
        if(activity.slots.get(position).getAvailableSeats()>0) {
            activity.slotAdapter.selectedPosition = position;
            activity.slotAdapter.notifyDataSetChanged();
        }
    }
}
