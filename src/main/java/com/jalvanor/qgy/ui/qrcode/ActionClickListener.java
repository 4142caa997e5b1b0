/*
 * Button handler for a scan-result dialog. It either looks up the scanned code as a coupon or
 * resumes scanning, and in both cases it closes the dialog.
 */
package com.jalvanor.qgy.ui.qrcode;

import android.app.Dialog;
import android.view.View;

class ActionClickListener implements android.view.View.OnClickListener {
    final QrCodeActivity activity;
    final int mode;
    final String code;
    final Dialog dialog;
    
    ActionClickListener(QrCodeActivity activity, int mode, String code, Dialog dialog) {
        super();
        this.activity = activity;
        this.mode = mode;
        this.code = code;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // Only mode 2 triggers the coupon query; any other mode value restarts the camera.
        if (mode == 2) {
            activity.queryCoupon(code);
        } else {
            activity.restartCamera();
        }
        dialog.dismiss();
    }
}
