/*
 * Builds and shows a cancelable error dialog on the list screen. The dialog shows the given
 * message in the app's regular font, and its OK button dismisses it.
 */
package com.evretor.dini.waitlist;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evretor.dini.waitlist.SuperClass.BaseActivity;

class ErrorDialogRunnable implements Runnable {
    final WaitListReservationListActivity activity;
    final String message;

    ErrorDialogRunnable(WaitListReservationListActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {

        final Dialog dialog = new Dialog(activity);
        // The layout must contain the text and dialogButtonOK views. Otherwise findViewById
        // returns null and the following calls fail.
        dialog.setContentView(R.layout.dini_alert_dialog_layout);
        dialog.setCancelable(true);
        dialog.setTitle("Dini");
        TextView text = dialog.findViewById(R.id.text);
        text.setText(message);
        text.setTypeface(BaseActivity.regularFont);
        Button dialogButton = dialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new ErrorDialogDismissListener(this, dialog));
        dialog.show();
    }
}
