/*
 * Click handler for the OK button of the dialog built by BookingMessageDialogRunnable; a click
 * only dismisses the dialog it was given.
 */
package com.evretor.dini.waitlist;

import android.app.Dialog;
import android.view.View;

class BookingDialogDismissListener implements View.OnClickListener {
    final BookingMessageDialogRunnable parent;
    final Dialog dialog;

    BookingDialogDismissListener(BookingMessageDialogRunnable parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
