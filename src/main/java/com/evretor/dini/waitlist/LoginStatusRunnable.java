package com.evretor.dini.waitlist;

/**
 * Logs in only when checkConnection returns 1. Code 3 and every other code show different messages
 * and skip login.
 */
class LoginStatusRunnable implements Runnable {
    final LoginClickListener listener;

    LoginStatusRunnable(LoginClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // 1: connected, 3: no internet, anything else: service problem
        int result = listener.activity.connectionChecker.checkConnectivity();
        if(result == 1) {
            listener.activity.signIn();
        } else if(result == 3){
            listener.activity.displayMessage("No internet connection, please check your connection");
        } else{
            listener.activity.displayMessage("We are currently experiencing some issues, please try again later. If the problem persists, contact customer support");
        }
    }
}
