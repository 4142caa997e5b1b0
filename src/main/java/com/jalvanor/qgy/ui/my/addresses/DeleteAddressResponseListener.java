/*
 * Handles the address service's reply to a delete request and reaches the edit screen through
 * ConfirmDeleteListener and its parent. Code "1" returns result code 2 with the deleted id as
 * "argId" and closes the screen; any other code shows the server message. The progress dialog is
 * removed on success, failure and network error alike.
 */
package com.jalvanor.qgy.ui.my.addresses;

import android.content.Intent;
import android.widget.Toast;

import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.service.api.BaseRequest;

/**
 * 删除地址请求 回调
 */
class DeleteAddressResponseListener implements BaseRequest.ResponseListener {

    final ConfirmDeleteListener confirmListener;

    DeleteAddressResponseListener(ConfirmDeleteListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects a CommontResponseEntity; any other type throws ClassCastException.
        handleResponse((CommontResponseEntity) response);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        confirmListener.parentListener.activity.removeProgressDialog();
    }

    public void handleResponse(CommontResponseEntity entity) {
        // getCode() must not be null, because equals is called on it.
        if (entity.getCode().equals("1")) {
            Intent intent = new Intent();
            intent.putExtra("argId", confirmListener.parentListener.activity.addressBean.getAddressId());
            confirmListener.parentListener.activity.setResult(2, intent);
            confirmListener.parentListener.activity.finish();
        } else {
            confirmListener.parentListener.activity.showToast(entity.getMessage(), Toast.LENGTH_LONG);
        }
        confirmListener.parentListener.activity.removeProgressDialog();
    }
}
