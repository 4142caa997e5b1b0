/*
 * Click handler that opens the QR code screen only when PermissionUtil.getCamera, called with
 * request code 11, returns true; otherwise nothing starts.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.view.View;

import com.jalvanor.qgy.ui.qrcode.QrCodeActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.PermissionUtil;

class QrCodeClickListener implements View.OnClickListener {
    private final HomeFragment host;

    public QrCodeClickListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public void onClick(View view) {
        if(PermissionUtil.getCamera(host.getActivity(), 11)) {
            AppCommonUtils.startActivityWithBundle(host.getActivity(), null, QrCodeActivity.class);
        }
    }
}
