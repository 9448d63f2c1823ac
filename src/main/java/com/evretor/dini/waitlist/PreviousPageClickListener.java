package com.evretor.dini.waitlist;

import android.view.View;

class PreviousPageClickListener implements View.OnClickListener {
    final ManageBookingsActivity activity;

    PreviousPageClickListener(ManageBookingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Scrolls back only while findFirstVisibleItemPosition() is above 0, so the target findFirstVisibleItemPosition() - 1 is never negative.
        if (activity.dateLayoutManager.findFirstVisibleItemPosition() > 0) {
            activity.dateRecyclerView.getLayoutManager().smoothScrollToPosition(activity.dateRecyclerView,
                    null, activity.dateLayoutManager.findFirstVisibleItemPosition() - 1);
        }
    }
}
