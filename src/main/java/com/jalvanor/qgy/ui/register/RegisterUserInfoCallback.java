/*
 * Handles the account-creation result for RegisterNextActivity. On code "1" it shows a success
 * toast and logs straight in by user name with the phone number and the hashed password, reporting
 * to activity.notReceiveListener. Codes 1003, 1004 and 1007 show the server message, and other
 * codes stay silent. The progress dialog is removed on every path.
 */
package com.jalvanor.qgy.ui.register;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.UserInfoEntity;
import com.jalvanor.qgy.service.api.AccountApi;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.Md5Util;

class RegisterUserInfoCallback implements BaseRequest.ResponseListener {
    final RegisterNextActivity activity;

    RegisterUserInfoCallback(RegisterNextActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleRegisterUserInfo((UserInfoEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.removeProgressDialog();
    }

    public void handleRegisterUserInfo(UserInfoEntity entity) {
        try {
            if ("1".equals(entity.getCode())) {
                AppCommonUtils.showToast(activity.getString(R.string.zc_cg));

                // The password is hashed the same way RegisterResultCallback hashed it
                // (lower-cased input, lower-cased hex), so login sends the credentials that were
                // just registered.
                AccountApi.loginByUserName(activity, activity.phoneNum, Md5Util.md5Hex(activity.passwordEt.getText()
                                .toString().toLowerCase()).toLowerCase(), "1",
                        activity.notReceiveListener);
            } else if ("1003".equals(entity.getCode()) || "1004".equals(entity.getCode())
                    || "1007".equals(entity.getCode())) {
                AppCommonUtils.showToast(entity.getMessage());
            }
            activity.removeProgressDialog();
        } catch (Exception e) {
            // The dialog is removed here as well, because an exception skips the call at the end
            // of the try block.
            e.printStackTrace();
            activity.removeProgressDialog();
        }
    }
}
