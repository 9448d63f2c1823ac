/*
 * Checks connectivity before signing in. Only a connected result calls signIn; the two other
 * outcomes each show their own message and skip the sign-in, so nothing is sent while offline.
 */
package com.evretor.dini.waitlist;

class LoginStatusRunnable implements Runnable {
    final LoginClickListener loginHolder;

    LoginStatusRunnable(LoginClickListener loginHolder) {
        this.loginHolder = loginHolder;
    }

    @Override
    public void run() {
        // 1: connected, 3: no internet, anything else: service problem
        int result = loginHolder.activity.connectionChecker.checkConnectivity();
        if(result == 1) {
            loginHolder.activity.signIn();
        } else if(result == 3){
            loginHolder.activity.displayMessage("No internet connection, please check your connection");
        } else{
            loginHolder.activity.displayMessage("We are currently experiencing some issues, please try again later. If the problem persists, contact customer support");
        }
    }
}
