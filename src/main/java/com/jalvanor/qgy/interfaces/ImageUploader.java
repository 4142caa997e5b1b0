/*
 * Wraps one bitmap in a single-item UploadImage list and queues an UploadImageRequest on the
 * shared Volley queue. The request is tagged with AppConfig.cachedPhone, and the reply reaches the
 * listener as a String. No network check is made first.
 */
package com.jalvanor.qgy.interfaces;

import android.graphics.Bitmap;

import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.account.RequestQueueHolder;
import com.jalvanor.qgy.entity.UploadImage;
import com.jalvanor.qgy.interfaces.callbacks.ResponseCallback;
import com.jalvanor.qgy.service.api.UploadImageRequest;

import java.util.ArrayList;
import java.util.List;

public class ImageUploader {

    public static void uploadImage(Bitmap bitmap, ResponseCallback<String> listener) {
        List<UploadImage> images = new ArrayList<UploadImage>();
        images.add(new UploadImage(bitmap));
        UploadImageRequest request = new UploadImageRequest(AppConfig.cachedPhone, images, listener);
        RequestQueueHolder.getRequestQueue().add(request);
    }

}
