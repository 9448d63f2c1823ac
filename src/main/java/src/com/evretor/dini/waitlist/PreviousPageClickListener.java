package com.evretor.dini.waitlist;

import android.view.View;

class PreviousPageClickListener implements View.OnClickListener {
    final ManageBookingsActivity activity;

    PreviousPageClickListener(ManageBookingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Scrolls back only while l() is above 0, so the target l() - 1 is never negative.
        if (activity.dateLayoutManager.l() > 0) {
            activity.dateRecyclerView.getLayoutManager().smoothScrollToPosition(activity.dateRecyclerView,
                    null, activity.dateLayoutManager.l() - 1);
        }
    }
}
