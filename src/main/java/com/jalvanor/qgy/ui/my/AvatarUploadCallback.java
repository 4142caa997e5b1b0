/*
 * Hands the OSS upload result back to PersonalInfoActivity. Neither branch touches views from the
 * OSS thread: success goes through mHandler as an empty message with what 0, and failure goes
 * through runOnUiThread.
 */
package com.jalvanor.qgy.ui.my;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.jalvanor.qgy.utils.AppCommonUtils;

/**
 * The cropped avatar's OSS upload. OSS answers off the UI thread: on success the handler
 * (SettingsSyncHandler) saves the new object key with the member call; on failure the progress
 * dialog goes.
 */
class AvatarUploadCallback implements OSSCompletedCallback {

    final PersonalInfoActivity activity;

    AvatarUploadCallback(PersonalInfoActivity personalInfoActivity) {
        this.activity = personalInfoActivity;
    }

    @Override
    public void onSuccess(OSSRequest request, OSSResult result) {
        // what 0 is the only signal; nothing from the result is passed on.
        activity.mHandler.sendEmptyMessage(0);
    }

    @Override
    public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
        // The request and both exceptions are dropped; the user sees only the toast.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.removeProgressDialog();
                AppCommonUtils.showToast("上传失败");
            }
        });
    }
}
