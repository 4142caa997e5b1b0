/*
 * DialogInterface button listener that restarts the camera and dismisses whichever dialog fired
 * the click, whatever button was pressed.
 */
package com.jalvanor.qgy.ui.qrcode;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
    final QrCodeActivity activity;
    
    DismissDialogListener(QrCodeActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.restartCamera();
        dialog.dismiss();
    }
}
