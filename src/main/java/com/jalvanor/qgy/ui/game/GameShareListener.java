/*
 * Reports the outcome of a share made through IUiListener as a toast: the dfb text of the error,
 * or the share_success or share_cancel strings of GameCenterNewActivity.
 */
package com.jalvanor.qgy.ui.game;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.utils.AppCommonUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class GameShareListener implements IUiListener {
    final GameCenterNewActivity activity;

    GameShareListener(GameCenterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(UiError error) {
        AppCommonUtils.showToast(error.dfb);
    }

    @Override
    public void onComplete(Object response) {
        AppCommonUtils.showToast(activity.getString(R.string.share_success));
    }

    @Override
    public void onCancel() {
        AppCommonUtils.showToast(activity.getString(R.string.share_cancel));
    }
}
