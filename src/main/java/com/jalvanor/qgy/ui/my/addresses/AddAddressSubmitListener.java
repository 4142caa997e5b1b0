/*
 * Validates the add-address form when submit is tapped and sends an add request through
 * AddressService only when every field passes. Checks run in the order name, phone, city, detail;
 * the first failure focuses that field, shows its toast and stops.
 */
package com.jalvanor.qgy.ui.my.addresses;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.service.api.AddressService;
import com.jalvanor.qgy.utils.StringUtils;

/**
 * 提交按钮点击处理
 */
class AddAddressSubmitListener implements View.OnClickListener {

    final AddAddressActivity activity;

    AddAddressSubmitListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //输入校验
        if (TextUtils.isEmpty(activity.mNmae.getText())) {
            activity.mNmae.requestFocus();
            activity.showToast(R.string.qtxshrmc, Toast.LENGTH_LONG);
        } else if (TextUtils.isEmpty(activity.mPhone.getText()) || !StringUtils.isMobileNumber(activity.mPhone.getText().toString())) {
            // The phone must be non-empty and also pass StringUtils.isMobileNumber; either failure
            // shows the same toast.
            activity.mPhone.requestFocus();
            activity.showToast(R.string.qtxlxhm, Toast.LENGTH_LONG);
        } else if (TextUtils.isEmpty(activity.mCity.getText())) {
            activity.mCity.requestFocus();
            activity.showToast(R.string.qtxsfcs, Toast.LENGTH_LONG);
        } else if (TextUtils.isEmpty(activity.mDesc.getText())) {
            activity.mDesc.requestFocus();
            activity.showToast(R.string.qtxxxdz, Toast.LENGTH_LONG);
        } else {
            //发起请求
            AddressService service = new AddressService();
            // Shown before the call so that AddAddressResponseListener can remove it on reply or
            // error.
            activity.showProgressDialog(R.string.qsh);
            // isDefault is sent as the toggle listener last left it.
            service.addAddress(activity.mNmae.getText().toString(),
                    activity.mPhone.getText().toString(),
                    activity.mCity.getText().toString(),
                    activity.mDesc.getText().toString(),
                    activity.isDefault,
                    new AddAddressResponseListener(this));
        }
    }

}
