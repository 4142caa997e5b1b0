/*
 * Receives the Tencent tauth share results for JavaScriptinterface and turns each outcome into a
 * toast. Success and cancel show the share_success and share_cancel strings, resolved through the
 * interface's activity.
 */
package com.jalvanor.qgy.interfaces;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.utils.AppCommonUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareListener implements IUiListener {
    final JavaScriptinterface scriptInterface;

    ShareListener(JavaScriptinterface javascriptinterface)
    {
        scriptInterface = javascriptinterface;
    }

    @Override
    public void onError(UiError uiError)
    {
        // Shows the error's dfb field as the toast text.
        AppCommonUtils.showToast(uiError.dfb);
    }

    @Override
    public void onComplete(Object obj)
    {
        // The result object is ignored. Any completion counts as success.
        AppCommonUtils.showToast(scriptInterface.mActivity.getString(R.string.share_success));
    }

    @Override
    public void onCancel()
    {
        AppCommonUtils.showToast(scriptInterface.mActivity.getString(R.string.share_cancel));
    }
}
