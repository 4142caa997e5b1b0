/*
 * Dialog button handler that returns the activity to camera scanning and then closes the stored
 * dialog.
 */
package com.jalvanor.qgy.ui.qrcode;

import android.app.Dialog;
import android.view.View;

class CloseDialogClickListener implements android.view.View.OnClickListener {
    final QrCodeActivity activity;
    final Dialog dialog;
    
    CloseDialogClickListener(QrCodeActivity activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // The view argument is ignored, so every click does the same thing.
        activity.restartCamera();
        dialog.dismiss();
    }
}
