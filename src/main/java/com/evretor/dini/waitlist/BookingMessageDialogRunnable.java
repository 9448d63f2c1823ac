/*
 * Builds and shows a cancelable message dialog for ManageBookingsActivity from the custom alert
 * layout. It puts the given text in the text view in the regular font and wires the OK button to
 * BookingDialogDismissListener. Because it is a Runnable, it can be posted to a handler so the
 * dialog is created on the UI thread.
 */
package com.evretor.dini.waitlist;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evretor.dini.waitlist.SuperClass.BaseActivity;

class BookingMessageDialogRunnable implements Runnable {

    final ManageBookingsActivity activity;
    final String message;

    BookingMessageDialogRunnable(ManageBookingsActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dini_alert_dialog_layout);
        // Being cancelable lets the back key close the dialog as well as the OK button.
        dialog.setCancelable(true);
        dialog.setTitle("Dini");



        TextView text = dialog.findViewById(R.id.text);
        text.setText(message);
        text.setTypeface(BaseActivity.regularFont);
        Button dialogButton = dialog.findViewById(R.id.dialogButtonOK);
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new BookingDialogDismissListener(this, dialog));

        dialog.show();
    }
}
