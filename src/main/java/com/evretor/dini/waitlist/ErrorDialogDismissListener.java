/*
 * Closes the given error dialog when its OK button is tapped, and leaves the list screen as it
 * was.
 */
package com.evretor.dini.waitlist;

import android.app.Dialog;
import android.view.View;

class ErrorDialogDismissListener implements View.OnClickListener {
    final ErrorDialogRunnable runnable;
    final Dialog dialog;

    ErrorDialogDismissListener(ErrorDialogRunnable runnable, Dialog dialog) {
        this.runnable = runnable;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
