/*
 * Handles the date strip's forward button: each click smoothly scrolls the activity's date list
 * one item past the last visible date, which is read from dateLayoutManager at click time.
 */
package com.evretor.dini.waitlist;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final ManageBookingsActivity activity;

    NextPageClickListener(ManageBookingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Scrolls the date list to position findLastVisibleItemPosition() + 1.
        activity.dateRecyclerView.getLayoutManager().smoothScrollToPosition(activity.dateRecyclerView,
                null, activity.dateLayoutManager.findLastVisibleItemPosition() + 1);
    }
}
