/*
 * Parses a response as CouponListEntity only to toast its message. On finish it queues the camera
 * restart after 1500 ms.
 */
package com.jalvanor.qgy.ui.qrcode;

import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.ui.my.entity.CouponListEntity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class ToastResponseCallback extends ApiCallback {
    final QrCodeActivity activity;
    
    ToastResponseCallback(QrCodeActivity activity) {
        super();
        this.activity = activity;
    }

    public void onResponse(Object t) {
        Type type = new ToastResponseTypeToken(this).getType();
        CouponListEntity entity = new Gson().fromJson(t.toString(), type);
        AppCommonUtils.showToast(entity.getMessage());
    }
    
    public void onFinish() {
        /** delay restart scan */
        activity.handler.sendEmptyMessageDelayed(1, 1500);
        super.onFinish();
    }
}
