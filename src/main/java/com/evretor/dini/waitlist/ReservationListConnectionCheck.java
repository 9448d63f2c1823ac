/*
 * Checks connectivity for the reservation screen and does nothing when checkConnectivity returns
 * 1. Otherwise it shows a message dialog: status 3 gets the no-internet text and any other value
 * gets the generic support text.
 */
package com.evretor.dini.waitlist;

class ReservationListConnectionCheck implements Runnable {

    final WaitListReservationListActivity activity;

    ReservationListConnectionCheck(WaitListReservationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        int connectionStatus = activity.connectionChecker.checkConnectivity();

        if (connectionStatus != 1) {

            if (connectionStatus == 3) {
                activity.showMessageDialog("No internet connection, please check your connection");
            } else {
                activity.showMessageDialog("We are currently experiencing some issues, please try again later. If the problem persists, contact customer support");
            }
        }
    }
}
