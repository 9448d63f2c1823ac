/*
 * Builds and shows the modal dialog for a rejected sign-up; SignUpResponseListener posts it when
 * the response status is "fail".
 */
package com.evretor.dini.waitlist;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evretor.dini.waitlist.SuperClass.BaseActivity;

class SignUpFailDialogRunnable implements Runnable {

    final SignUpResponseListener listener;

    SignUpFailDialogRunnable(SignUpResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

        final Dialog dialog = new Dialog(listener.activity);
        dialog.setContentView(R.layout.dini_alert_dialog_layout);
        // Back presses and outside taps won't close it, so only the OK button, through
        // SignUpFailDialogClickListener, can dismiss it.
        dialog.setCancelable(false);
        dialog.setTitle("Dini Feedback");

        TextView text = dialog.findViewById(R.id.text);
        text.setText("Sign up failed");
        // Uses the shared regularFont typeface held statically by BaseActivity.
        text.setTypeface(BaseActivity.regularFont);

        Button dialogButton = dialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new SignUpFailDialogClickListener(this, dialog));
        dialog.show();
    }
}
