/*
 * Handles the reply to a payment request from ConfirmOrderSuccessActivity, using the activity's
 * mPayType to choose the channel. On code 4001, mPayType "0" requests an Alipay URL through
 * OrderApi with statusCallback, and "1" passes the WxPay data to PayManager's WeChat payment.
 * Codes -1, 1011 and 4002 show the server message. Both the reply path and the error path close
 * the loading dialog.
 */
package com.jalvanor.qgy.ui.order;

import android.text.TextUtils;

import com.jalvanor.qgy.account.PayManager;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.WxPay;
import com.jalvanor.qgy.entity.WxPayEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.OrderApi;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.AppPreferences;

class WxPayCallback implements BaseRequest.ResponseListener {
    final ConfirmOrderSuccessActivity activity;
    WxPayCallback (ConfirmOrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleWxPayResult((WxPayEntity) response);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        DialogUtils.dismissDialog(activity.mLoadingDialog);
    }

    public void handleWxPayResult(WxPayEntity response) {
        try {
            if ("-1".equals(response.getCode())) {
                AppCommonUtils.showToast(response.getMessage());
            } else if ("1011".equals(response.getCode())) {
                AppCommonUtils.showToast(response.getMessage());
            } else if ("4001".equals(response.getCode())) {
                // On 4001, any mPayType other than "0" or "1" does nothing beyond closing the
                // dialog.
                if ("0".equals(activity.mPayType)) {
                    // Without a stored token, no Alipay URL is requested and no message is shown.
                    if (!TextUtils.isEmpty(AppPreferences.getInstance().getToken(MyApplication.instance))) {
                        OrderApi.getAliPayUrl(activity.orderId, activity.statusCallback);
                    }
                } else if ("1".equals(activity.mPayType)) {
                    WxPay data = response.getData();
                    PayManager.getInstance(activity).payWithWechat(data);
                }
            } else if ("4002".equals(response.getCode())) {
                AppCommonUtils.showToast(response.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DialogUtils.dismissDialog(activity.mLoadingDialog);
        }
    }
}
