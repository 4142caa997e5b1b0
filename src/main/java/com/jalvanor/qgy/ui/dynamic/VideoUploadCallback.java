/*
 * Handles the result of one OSS upload for a status. On success it stores videoUrl on the status
 * through setStatusVideoIamgUp; on failure it only logs the client or service error. Either way it
 * sends the status to the fragment's loadHandler, so the receiver hears back even when the upload
 * fails. After a failure the status keeps whatever value it had.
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

class VideoUploadCallback implements OSSCompletedCallback {
    final DynamicFragment fragment;
    final DynamicListEntity.DataBean.StatusListBean status;
    /**
     * Address the uploaded object will have; it is written into the status only after the upload
     * succeeds.
     */
    final String videoUrl;

    VideoUploadCallback(DynamicFragment fragment, DynamicListEntity.DataBean.StatusListBean status, String videoUrl) {
        this.fragment = fragment;
        this.status = status;
        this.videoUrl = videoUrl;
    }

    @Override
    public void onFailure(OSSRequest request, ClientException exception, ServiceException serviceException) {
        onUploadFailure((PutObjectRequest) request, exception, serviceException);
    }

    @Override
    public void onSuccess(OSSRequest request, OSSResult result) {
        onUploadSuccess((PutObjectRequest) request, (PutObjectResult) result);
    }

    public void onUploadSuccess(PutObjectRequest request, PutObjectResult result) {
        Log.d("PutObject", "UploadSuccess");
        status.setStatusVideoIamgUp(videoUrl);
        tellLoadHandler();
    }

    public void onUploadFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
        // Either exception may be null, since a failure can come from the client side or the
        // service side, so each is checked on its own.
        if (clientExcepion != null) {
            clientExcepion.printStackTrace();
        }
        if (serviceException != null) {
            Log.e("ErrorCode", serviceException.getErrorCode());
            Log.e("RequestId", serviceException.getRequestId());
            Log.e("HostId", serviceException.getHostId());
            Log.e("RawMessage", serviceException.getRawMessage());
        }
        tellLoadHandler();
    }

    /** Tells loadHandler that this half has reported, uploaded or not. */
    private void tellLoadHandler() {
        // The message carries only the status under "res_item"; on success the uploaded address
        // travels inside the status itself.
        Message message = new Message();
        Bundle bundle = new Bundle();
        message.setData(bundle);
        bundle.putParcelable("res_item", status);
        fragment. loadHandler.   sendMessage(message);
    }
}
