/*
 * Records the tapped cover count as the selected position in the cover adapter and redraws the
 * list to show the new highlight.
 */
package com.evretor.dini.waitlist;

import android.view.View;

import com.evretor.dini.waitlist.adapter.SeatAdapter;

class SeatSelectionListener implements SeatAdapter.OnItemClickListener {
    final ManageBookingsActivity activity;

    SeatSelectionListener(ManageBookingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.coverAdapter.selectedPosition = position;
        activity.coverAdapter.notifyDataSetChanged();
    }
}
