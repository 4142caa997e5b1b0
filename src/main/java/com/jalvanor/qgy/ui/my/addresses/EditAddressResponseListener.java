/*
 * Handles the server reply to an edit-address request from EditAddressSubmitListener. On code "1"
 * it writes the form's current values and default flag into the activity's existing addressBean,
 * returns that bean as the "item" extra with RESULT_OK and finishes; other codes toast the server
 * message. The progress dialog is removed on both branches and on a network error.
 */
package com.jalvanor.qgy.ui.my.addresses;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.service.api.BaseRequest;

/**
 * 修改收货地址请求响应监听
 */
class EditAddressResponseListener implements BaseRequest.ResponseListener {

    final EditAddressSubmitListener callback;

    EditAddressResponseListener(EditAddressSubmitListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        // The request layer must deliver a CommontResponseEntity here, or this cast throws.
        handleEditResponse((CommontResponseEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.activity.removeProgressDialog();
    }

    /**
     * 处理修改地址响应
     *
     * @param entity 响应实体
     */
    public void handleEditResponse(CommontResponseEntity entity) {
        if ("1".equals(entity.getCode())) {
            callback.activity.showToast(R.string.bjcg, Toast.LENGTH_LONG);

            Intent intent = new Intent();
            // The bean is updated in place and keeps its id, so the caller gets the same address
            // with new field values.
            callback.activity.addressBean.setAddressName(callback.activity.mName.getText().toString());
            callback.activity.addressBean.setAddressPhoneNum(callback.activity.mPhone.getText().toString());
            callback.activity.addressBean.setAddressCity(callback.activity.mCity.getText().toString());
            callback.activity.addressBean.setAddressDetail(callback.activity.mDesc.getText().toString());
            callback.activity.addressBean.setAddressDefault(callback.activity.defaultFlag);
            intent.putExtra("item", callback.activity.addressBean);
            callback.activity.setResult(Activity.RESULT_OK, intent);
            callback.activity.finish();
        } else {
            callback.activity.showToast(entity.getMessage(),
                    Toast.LENGTH_LONG);
        }
        callback.activity.removeProgressDialog();
    }
}
