/*
 * Click handler that finishes QrCodeActivity; it serves the cancel button of the coin result
 * dialog.
 */
package com.jalvanor.qgy.ui.qrcode;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final QrCodeActivity activity;

    FinishClickListener(QrCodeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
