/*
 * Scrolls the date strip forward by asking the layout manager to smooth-scroll to the item just
 * past the last visible one, bringing one more date into view.
 */
package com.evretor.dini.waitlist;

import android.view.View;

class NextPageClickListener2 implements View.OnClickListener {

    final WaitListReservationListActivity activity;

    NextPageClickListener2(WaitListReservationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dateRecyclerView.getLayoutManager().smoothScrollToPosition(activity.dateRecyclerView, null, activity.dateLayoutManager.findLastVisibleItemPosition() + 1);
    }
}
