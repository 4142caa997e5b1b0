/*
 * Parses a coupon lookup response into CouponListEntity. On code "1" it shows the first voucher's
 * details in the coupon dialog. Otherwise it shows the server message and schedules a camera
 * restart.
 */
package com.jalvanor.qgy.ui.qrcode;

import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.ui.my.entity.CouponListEntity;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class CouponQueryCallback extends ApiCallback {
    final QrCodeActivity activity;
    final String couponCode;
    
    CouponQueryCallback(QrCodeActivity activity, String couponCode) {
        super();
        this.activity = activity;
        this.couponCode = couponCode;
    }

    public void onResponse(Object t) {
        Type type = new CouponListTypeToken(this).getType();
        CouponListEntity entity = new Gson().fromJson(t.toString(), type);
        // Only the first voucher is shown; an empty voucher list under code "1" would throw
        // IndexOutOfBoundsException.
        if (entity.getCode().equals("1")) { 
            /** scan coupon code with result successful. */
            activity.showCouponDialog(entity.getData().getVouchers().get(0).getStatus(),
                    entity.getData().getVouchers().get(0).getVoucherName(),
                    entity.getData().getVouchers().get(0).getExpireTime(),
                    entity.getData().getVouchers().get(0).getCouCode(), couponCode);
        } else {
            /** delay restart scan */
            activity.handler.sendEmptyMessageDelayed(1, 1500);
            // The restart message is queued before the prompt appears, so scanning resumes after
            // 1500 ms whether or not the prompt is dismissed.
            activity.showPromptDialog("\u63d0\u793a", entity.getMessage(),
                     "\u786e\u8ba4", new PromptDismissListener(this));
        }
    }

    public void onFinish() {
        super.onFinish();
    }
    
}
