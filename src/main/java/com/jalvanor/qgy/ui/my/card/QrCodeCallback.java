/*
 * Handles the QR-code reply for CardDetailActivity. On code "1" with data, it stores the expiry,
 * shows the QR code and posts message 1, the code QrRefreshHandler answers by calling
 * loadMemberInfo. Missing data or another code shows a long toast. The loading dialog is dismissed
 * after the reply is handled and on network errors.
 */
package com.jalvanor.qgy.ui.my.card;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.QrCodeEntity;
import com.jalvanor.qgy.service.api.BaseRequest;

class QrCodeCallback implements BaseRequest.ResponseListener {
    final CardDetailActivity activity;

    QrCodeCallback(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        this.handleQrCodeResult((QrCodeEntity)response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.loadingDialog.dismiss();
    }

    public void handleQrCodeResult(QrCodeEntity entity) {
        if("1".equals(entity.getCode())) {
            if(entity.getData() != null) {
                String cardInfo = entity.getData().getCardInfo();
                this.activity.expire = entity.getData().getExpire();
                // expire is taken as whole seconds, so "30" gives a 30000 ms delay, while
                // non-numeric text makes parseLong throw NumberFormatException.
                long expireSeconds = Long.parseLong(this.activity.expire);
                this.activity.showQrCode(cardInfo);
                // Request a fresh QR code once this one expires.
                this.activity.mHandler.sendEmptyMessageDelayed(1, expireSeconds * 1000L);
            } else {
                this.activity.showToast("获取失败，请重新进入", Toast.LENGTH_LONG);
            }
        } else {
            this.activity.showToast(entity.getMessage(), Toast.LENGTH_LONG);
        }

        this.activity.loadingDialog.dismiss();
    }
}
