/*
 * Runs on the thread started by SignUpClickListener. It calls activity.signUp when
 * checkConnectivity returns 1; otherwise it shows an alert, with the no-internet text for status 3
 * and the support text for any other value.
 */
package com.evretor.dini.waitlist;

class SignUpRequestRunnable implements Runnable {

    final SignUpClickListener parent;

    SignUpRequestRunnable(SignUpClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {

        int connectionStatus = parent.activity.connectionChecker.checkConnectivity();

        if (connectionStatus == 1) {

            parent.activity.signUp();

        } else {
            if (connectionStatus == 3) {
                parent.activity.showAlert("No internet connection, please check your connection");
            } else {
                parent.activity.showAlert("We are currently experiencing some issues, please try again later. If the problem persists, contact customer support");
            }
        }
    }
}
