/*
 * Collects the results of uploading one status's images to Alibaba Cloud OSS. Each instance covers
 * one image and shares urlBuffer and completedCount with the callbacks for the other images of the
 * same status. Every success appends its URL, and every result, success or failure, bumps the
 * shared counter. When the counter equals the image count or 9, the status and the gathered URLs
 * are posted to the fragment's refreshHandler.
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

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

class ImagesUploadCallback implements OSSCompletedCallback {
    final DynamicFragment fragment;
    /**
     * Shared by every callback of the batch; StringBuffer's methods are synchronized, so appends
     * from different callbacks don't corrupt each other.
     */
    final StringBuffer urlBuffer;
    final String url;
    /**
     * Shared count of finished uploads in the batch; it is atomic so increments from separate
     * callbacks are not lost.
     */
    final AtomicInteger completedCount;
    final List images;
    final DynamicListEntity.DataBean.StatusListBean status;

    ImagesUploadCallback(DynamicFragment fragment, StringBuffer urlBuffer,
                         String url, AtomicInteger completedCount, List images, DynamicListEntity.DataBean.StatusListBean status) {
        this.fragment = fragment;
        this.urlBuffer = urlBuffer;
        this.url = url;
        this.completedCount = completedCount;
        this.images = images;
        this.status = status;
    }

    @Override
    public void onFailure(OSSRequest request, ClientException exception, ServiceException serviceException) {
        onImageUploadFailed((PutObjectRequest) request, exception, serviceException);
    }

    @Override
    public void onSuccess(OSSRequest request, OSSResult result) {
        onImageUploaded((PutObjectRequest) request, (PutObjectResult) result);
    }

    public void onImageUploaded(PutObjectRequest request, PutObjectResult result) {
        Log.d("PutObject", "UploadSuccess");
        Log.d("ETag", result.getETag());
        // Each URL is followed by ';', so two successes give "u1;u2;". A failed image leaves no
        // entry, so the list can be shorter than the image count.
        urlBuffer.append(url + ";");
        countAndReport();
    }

    public void onImageUploadFailed(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
        if (clientExcepion != null) {
            clientExcepion.printStackTrace();
        }
        if (serviceException != null) {
            Log.e("ErrorCode", serviceException.getErrorCode());
            Log.e("RequestId", serviceException.getRequestId());
            Log.e("HostId", serviceException.getHostId());
            Log.e("RawMessage", serviceException.getRawMessage());
        }
        countAndReport();
    }

    /** Counts this image as done, uploaded or not; the last of the batch (or the ninth) tells refreshHandler. */
    private void countAndReport() {
        completedCount.addAndGet(1);

        // Failures count too, so the batch always reports. For example, with three images the
        // third result sends the message, whatever mix of successes and failures came before.
        if (completedCount.get() == images.size()
                || completedCount.get() == 9) {
            Message message = new Message();
            Bundle bundle = new Bundle();
            // setData keeps a reference to the bundle, so the puts that follow still reach the
            // handler.
            message.setData(bundle);
            bundle.putParcelable("res_item", status);
            bundle.putString("ossCount", urlBuffer.toString());
            fragment. refreshHandler.   sendMessage(message);
        }
    }
}
