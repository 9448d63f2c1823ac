package com.evretor.dini.waitlist;

/**
 * Runs the connection check and records it in isConnected: true only for result 1, and false
 * with a message for every other result.
 */
class ConnectivityCheckRunnable implements Runnable {
    final ManageBookingsActivity activity;

    ConnectivityCheckRunnable(ManageBookingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 1: connected, 3: no internet, anything else: service problem
        int result = activity.connectionChecker.checkConnectivity();
        if(result == 1) {
            activity.isConnected = true;
        } else if(result == 3){
            activity.displayMessage("No internet connection, please check your connection");
            activity.isConnected = false;
        } else{
            activity.displayMessage("We are currently experiencing some issues, please try again later. If the problem persists, contact customer support");
            activity.isConnected = false;
        }
    }
}
