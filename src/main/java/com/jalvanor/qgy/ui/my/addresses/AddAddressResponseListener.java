/*
 * Handles the server reply to an add-address request sent by AddAddressSubmitListener, reading the
 * form values back through that listener's activity. On code "1" it builds a new address item from
 * the form plus the server's new id, returns it as the "item" extra with RESULT_OK and finishes;
 * otherwise it toasts the server message. The progress dialog shown before the request is removed
 * on both branches and on a network error.
 */
package com.jalvanor.qgy.ui.my.addresses;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.AddAddressEntity;
import com.jalvanor.qgy.entity.AddressesListEntity;
import com.jalvanor.qgy.service.api.BaseRequest;

/**
 * 添加收货地址请求响应监听
 */
class AddAddressResponseListener implements BaseRequest.ResponseListener {

    final AddAddressSubmitListener submitListener;

    AddAddressResponseListener(AddAddressSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onResponse(Object response) {
        // The request layer must deliver an AddAddressEntity here, or this cast throws.
        handleAddResponse((AddAddressEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        submitListener.activity.removeProgressDialog();
    }

    /**
     * 处理添加地址响应
     *
     * @param entity 响应实体
     */
    public void handleAddResponse(AddAddressEntity entity) {
        if ("1".equals(entity.getCode())) {
            submitListener.activity.showToast(R.string.xjcg, Toast.LENGTH_LONG);

            Intent intent = new Intent();
            AddressesListEntity.DataBean.AddressListBean item = new AddressesListEntity.DataBean.AddressListBean();
            item.setAddressName(submitListener.activity.mNmae.getText().toString());
            item.setAddressPhoneNum(submitListener.activity.mPhone.getText().toString());
            item.setAddressCity(submitListener.activity.mCity.getText().toString());
            item.setAddressDetail(submitListener.activity.mDesc.getText().toString());
            item.setAddressDefault(submitListener.activity.isDefault);
            // Only the id comes from the response; every other field is copied from the form as it
            // was submitted.
            item.setAddressId(entity.getData().getAddressId());
            intent.putExtra("item", item);
            submitListener.activity.setResult(Activity.RESULT_OK, intent);
            submitListener.activity.finish();
        } else {
            submitListener.activity.showToast(entity.getMessage(),
                    Toast.LENGTH_LONG);
        }
        submitListener.activity.removeProgressDialog();
    }
}
