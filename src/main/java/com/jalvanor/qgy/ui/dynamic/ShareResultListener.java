/*
 * Reacts to the result of a share through the tauth SDK by showing a toast for error, success or
 * cancel.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.content.Intent;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareResultListener implements IUiListener {
    final DynamicDetailActivity activity;

    ShareResultListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(UiError uiError) {
        // The error toast shows the UiError's dfb field as it is.
        AppCommonUtils.showToast(uiError.dfb);
    }

    @Override
    public void onComplete(Object o) {
        Intent intent = new Intent();
        // Success also sends a broadcast with action "shareAction" before its toast, so receivers
        // registered for that action are told.
        intent.setAction("shareAction");
        activity.sendBroadcast(intent);
        AppCommonUtils.showToast(activity.getString(R.string.share_success));
    }

    @Override
    public void onCancel() {
        AppCommonUtils.showToast(activity.getString(R.string.share_cancel));
    }
}
