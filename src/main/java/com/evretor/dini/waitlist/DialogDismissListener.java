/*
 * Click handler for the OK button of the dialog built by MessageDialogRunnable; clicking only
 * dismisses that dialog.
 */
package com.evretor.dini.waitlist;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final MessageDialogRunnable parent;
    final Dialog dialog;

    DialogDismissListener(MessageDialogRunnable parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
