/*
 * Click handler that opens the start-side drawer of the given DrawerLayout when it is hidden and
 * closes it otherwise.
 */
package com.evretor.dini.waitlist;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

class DrawerToggleListener implements View.OnClickListener {

    final ManageBookingsActivity activity;
    final DrawerLayout drawerLayout;

    DrawerToggleListener(ManageBookingsActivity activity, DrawerLayout layout) {
        this.activity = activity;
        drawerLayout = layout;
    }

    @Override
    public void onClick(View view) {
        // isDrawerVisible is also true while the drawer is partly open or sliding, so a tap during
        // the slide closes it.
        if (drawerLayout.isDrawerVisible(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }
}
