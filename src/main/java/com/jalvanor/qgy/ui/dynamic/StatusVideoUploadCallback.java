/*
 * One instance is built per upload, holding the status and the object key the video is stored
 * under. OSS calls it off the UI thread, and it answers only by posting to DynamicFragment's
 * loadHandler. Success and failure both end in the same message, so the handler's tally of
 * reported halves advances either way; only success changes the status.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jalvanor.qgy.entity.DynamicListEntity;

/**
 * The video half of a video post's upload; VideoUploadCallback is the cover half. On success the
 * video's object key becomes the status's uploaded video URL and loadHandler is told; once both
 * halves have reported, UploadCountHandler releases the status.
 */
class StatusVideoUploadCallback implements OSSCompletedCallback {
    final DynamicFragment fragment;
    final DynamicListEntity.DataBean.StatusListBean status;
    final String videoUrl;

    StatusVideoUploadCallback(DynamicFragment fragment, DynamicListEntity.DataBean.StatusListBean status, String videoUrl) {
        this.fragment = fragment;
        this.status = status;
        this.videoUrl = videoUrl;
    }

    @Override
    public void onFailure(OSSRequest request, ClientException exception, ServiceException serviceException) {
        if (exception != null) {
            exception.printStackTrace();
        }
        if (serviceException != null) {
            Log.e("ErrorCode", serviceException.getErrorCode());
            Log.e("RawMessage", serviceException.getRawMessage());
        }
        // Failure still reports, otherwise the handler would never hear from this half.
        tellLoadHandler();
    }

    @Override
    public void onSuccess(OSSRequest request, OSSResult result) {
        Log.d("PutObject", "UploadSuccess");
        // The URL is set before messaging, so the status the handler receives already carries it.
        status.setStatusVideoUrlUp(videoUrl);
        tellLoadHandler();
    }

    /** Tells loadHandler that this half has reported, uploaded or not. */
    private void tellLoadHandler() {
        // The message carries no what code; its only payload is the status under the "res_item"
        // key.
        Message message = new Message();
        Bundle bundle = new Bundle();
        message.setData(bundle);
        // Filling the bundle after setData still works, because the message keeps this same Bundle
        // object.
        bundle.putParcelable("res_item", status);
        fragment.loadHandler.sendMessage(message);
    }
}
