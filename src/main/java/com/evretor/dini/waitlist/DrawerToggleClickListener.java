/*
 * Toggles the navigation drawer on the start edge: it closes the drawer when any part of it shows
 * and opens it otherwise.
 */
package com.evretor.dini.waitlist;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

class DrawerToggleClickListener implements View.OnClickListener {

    final WaitListReservationListActivity activity;
    final DrawerLayout drawer;

    DrawerToggleClickListener(WaitListReservationListActivity activity, DrawerLayout drawer) {
        this.activity = activity;
        this.drawer = drawer;
    }

    @Override
    public void onClick(View v) {
        // isDrawerVisible is also true while the drawer is sliding, so a tap during the animation
        // closes it.
        if(drawer.isDrawerVisible(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            drawer.openDrawer(Gravity.START);
        }
    }

}
