/*
 * Scrolls the date strip back by one item, to the date just before the first visible one.
 */
package com.evretor.dini.waitlist;

import android.view.View;

class PreviousPageClickListener2 implements View.OnClickListener {

    final WaitListReservationListActivity activity;

    PreviousPageClickListener2(WaitListReservationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The guard skips the scroll when position 0 is already first, so position -1 is never
        // requested.
        if (activity.dateLayoutManager.findFirstVisibleItemPosition() > 0) {
            activity.dateRecyclerView.getLayoutManager().smoothScrollToPosition(activity.dateRecyclerView, null, activity.dateLayoutManager.findFirstVisibleItemPosition() - 1);
        }
    }
}
