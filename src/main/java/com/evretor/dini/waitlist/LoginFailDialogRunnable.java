/*
 * Builds and shows the modal dialog for a rejected login; LoginSuccessResponseListener posts it
 * when the response status is "fail".
 */
package com.evretor.dini.waitlist;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evretor.dini.waitlist.SuperClass.BaseActivity;

class LoginFailDialogRunnable implements Runnable {

    final LoginSuccessResponseListener listener;

    LoginFailDialogRunnable(LoginSuccessResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

        final Dialog dialog = new Dialog(listener.activity);
        dialog.setContentView(R.layout.dini_alert_dialog_layout);
        // Back presses and outside taps won't close it, so only the OK button, through
        // LoginDialogClickListener, can dismiss it.
        dialog.setCancelable(false);
        dialog.setTitle("Dini Feedback");

        TextView text = dialog.findViewById(R.id.text);
        text.setText("Incorrect username or password");
        // Uses the shared regularFont typeface held statically by BaseActivity.
        text.setTypeface(BaseActivity.regularFont);

        Button dialogButton = dialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new LoginDialogClickListener(this, dialog));

        dialog.show();
    }
}
