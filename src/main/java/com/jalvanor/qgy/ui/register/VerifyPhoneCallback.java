/*
 * Handles the phone-number check for RegisterActivity. On code "1" it packs the phone number, real
 * name and ID card into a Bundle under "phoneNum", "name" and "idCard", clears the phone field and
 * opens RegisterNextActivity. Codes 1001 and 1002 show the server message; 1003 shows a local
 * string instead. Network errors are ignored.
 */
package com.jalvanor.qgy.ui.register;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.DataEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.LogUtil;

class VerifyPhoneCallback implements BaseRequest.ResponseListener<DataEntity> {
    final RegisterActivity activity;

    VerifyPhoneCallback(RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(DataEntity result) {
        LogUtil.debug("verifyPhoneRegister result:" + result.getData());
        try {
            if ("1".equals(result.getCode())) {
                Bundle bundle = new Bundle();
                // phoneNum comes from the activity field, not from phoneEt, so clearing phoneEt
                // below does not change the value passed on.
                bundle.putString("phoneNum", activity.phoneNum);
                bundle.putString("name", activity.realNameEt.getText().toString());
                bundle.putString("idCard", activity.mIdCard.getText().toString());
                activity.phoneEt.setText("");
                AppCommonUtils.startActivityWithBundle(activity, bundle,
                        RegisterNextActivity.class);
            } else if ("1001".equals(result.getCode())
                    || "1002".equals(result.getCode())) {
                AppCommonUtils.showToast(result.getMessage());
            } else if ("1003".equals(result.getCode())) {
                AppCommonUtils.showToast(activity.getString(R.string.sjh_yzc_qhqt_sjh));
            }
        } catch (Exception e) {
            // Exceptions are only printed, so no screen opens and no message appears.
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
