/*
 * Reports the result of a Tencent share by toast. Success and cancel show the app's string
 * resources; an error shows the UiError's dfb field.
 */
package com.jalvanor.qgy.ui.integral;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareListener implements IUiListener {
    private final IntegralDetailActivity activity;

    ShareListener(IntegralDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(UiError e) {
        AppCommonUtils.showToast(e.dfb);
    }

    @Override
    public void onComplete(Object response) {
        AppCommonUtils.showToast(this.activity.getString(R.string.share_success));
    }

    @Override
    public void onCancel() {
        AppCommonUtils.showToast(this.activity.getString(R.string.share_cancel));
    }
}
