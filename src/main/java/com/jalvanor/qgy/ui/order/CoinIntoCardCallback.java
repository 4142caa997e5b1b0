/*
 * Handles the server reply to the coin-into-card submission from ConfirmOrderSuccessActivity. On
 * code "1" it shows the message and finishes each registered activity in AppManager.activityMap
 * that is neither a QrCodeActivity nor a MainActivity. Any other code only shows the message.
 * Volley errors are ignored, and exceptions raised while handling are printed.
 */
package com.jalvanor.qgy.ui.order;

import android.app.Activity;
import android.widget.Toast;

import com.jalvanor.qgy.entity.CoinIntoCardEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.ui.home.MainActivity;
import com.jalvanor.qgy.ui.qrcode.QrCodeActivity;
import com.jalvanor.qgy.utils.AppManager;

/**
 * 奇豆提交成功回调
 */
class CoinIntoCardCallback implements BaseRequest.ResponseListener {
    final ConfirmOrderSuccessActivity activity;
    CoinIntoCardCallback (ConfirmOrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleCoinIntoCardResult((CoinIntoCardEntity) response);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }

    public void handleCoinIntoCardResult(CoinIntoCardEntity response) {
        try {
            if ("1".equals(response.getCode())) {
                activity.showToast(response.getMessage(), Toast.LENGTH_SHORT);

                // 关闭除二维码页和主页以外的所有activity
                Object[] objs = AppManager.activityMap.keySet().toArray();
                for (int i = 0; i < objs.length; i++) {
                    // This local shadows the activity field, so inside the loop "activity" is the
                    // map entry. The success screen is finished too if it is registered in the
                    // map.
                    Activity activity = AppManager.activityMap
                                    .get(objs[i]);
                    if (activity != null && !(activity instanceof QrCodeActivity)
                                    && !(activity instanceof MainActivity)) {
                        activity.finish();
                    }
                }
            } else {
                activity.showToast(response.getMessage(), Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
