/*
 * Tencent IUiListener for GameCenterFragment2 that reports each share outcome as a toast. Failure
 * shows the error's dfb text, and completion or cancel shows the share_success or share_cancel
 * string resource.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareListener implements IUiListener {
    final GameCenterFragment2 owner;

    ShareListener(GameCenterFragment2 gameCenterFragment2) {
        this.owner = gameCenterFragment2;
    }

    @Override
    public void onError(UiError uiError) {
        AppCommonUtils.showToast(uiError.dfb);
    }

    @Override
    public void onComplete(Object result) {
        AppCommonUtils.showToast(this.owner.getString(R.string.share_success));
    }

    @Override
    public void onCancel() {
        AppCommonUtils.showToast(this.owner.getString(R.string.share_cancel));
    }
}
