package com.evretor.dini.waitlist;

import android.app.Dialog;
import android.view.View;

/**
 * OK button handler that only dismisses the dialog it was given.
 */
class ErrorDialogDismissListener implements View.OnClickListener {
    final ErrorDialogRunnable outer;
    final Dialog dialog;

    ErrorDialogDismissListener(ErrorDialogRunnable outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
