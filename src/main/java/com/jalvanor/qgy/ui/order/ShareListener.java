/*
 * Receives share results for OrderDetailActivity through Tencent's IUiListener. Completion shows
 * the share_success string, an error shows the UiError's dfb field as a toast, and a cancel shows
 * nothing.
 */
package com.jalvanor.qgy.ui.order;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareListener implements IUiListener {
    final OrderDetailActivity activity;

    ShareListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(UiError uiError) {
        AppCommonUtils.showToast(uiError.dfb);
    }

    @Override
    public void onComplete(Object o) {
        AppCommonUtils.showToast(activity.getString(R.string.share_success));
    }

    @Override
    public void onCancel() {
    }
}
