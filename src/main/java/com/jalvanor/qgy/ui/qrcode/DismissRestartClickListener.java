/*
 * Close-button handler for the time-coin dialog. It resumes scanning through restartCamera and
 * then dismisses the dialog, so cancelling returns the user to a live scanner.
 */
package com.jalvanor.qgy.ui.qrcode;

import android.app.Dialog;
import android.view.View;

class DismissRestartClickListener implements View.OnClickListener {

    final QrCodeActivity activity;
    final Dialog dialog;

    DismissRestartClickListener(QrCodeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        activity.restartCamera();
        dialog.dismiss();
    }
}
