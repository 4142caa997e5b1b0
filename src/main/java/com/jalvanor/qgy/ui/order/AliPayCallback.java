/*
 * Handles the server reply to a request for an Alipay payment URL made from
 * ConfirmOrderSuccessActivity. onResponse casts the reply to AliPayEntity and passes it to
 * handleAliPayResult. On code "1", with a login token stored, handleAliPayResult starts the
 * payment through PayManager. For codes -1, 1011, 4001 and 4002 it shows the server message. Both
 * the reply path and the Volley error path close the activity's loading dialog.
 */
package com.jalvanor.qgy.ui.order;

import android.text.TextUtils;

import com.jalvanor.qgy.account.PayManager;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.AliPayEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.AppPreferences;

/**
 * 获取支付宝Url回调信息
 */
class AliPayCallback implements BaseRequest.ResponseListener {
    /**
     * Screen that sent the request; only its mLoadingDialog is used here.
     */
    final ConfirmOrderSuccessActivity activity;
    AliPayCallback(ConfirmOrderSuccessActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Object response) {
        handleAliPayResult((AliPayEntity) response);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        DialogUtils.dismissDialog(activity.mLoadingDialog);
    }

    /**
     * Codes other than the ones listed show nothing. The finally block closes the dialog even when
     * handling throws and the exception is printed.
     */
    public void handleAliPayResult(AliPayEntity response) {
        try {
            if ("1".equals(response.getCode())) {
                String url = response.getData().getAlipayUrl();
                // The payment starts only when the stored token is non-empty. Without one, the URL
                // is dropped and no message is shown.
                if (!TextUtils.isEmpty(AppPreferences.getInstance().getToken(MyApplication.instance))) {
                    PayManager.getInstance(activity).pay(url);
                }
            } else if ("-1".equals(response.getCode())) {
                AppCommonUtils.showToast(response.getMessage());
            } else if ("1011".equals(response.getCode())) {
                AppCommonUtils.showToast(response.getMessage());
            } else if (("4001").equals(response.getCode())
                    || ("4002").equals(response.getCode())) {
                AppCommonUtils.showToast(response.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DialogUtils.dismissDialog(activity.mLoadingDialog);
        }
    }
}
