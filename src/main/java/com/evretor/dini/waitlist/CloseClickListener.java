/*
 * Click handler that finishes ManageBookingsActivity, which returns the user to the screen beneath
 * it in the back stack.
 */
package com.evretor.dini.waitlist;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final ManageBookingsActivity activity;

    CloseClickListener(ManageBookingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
