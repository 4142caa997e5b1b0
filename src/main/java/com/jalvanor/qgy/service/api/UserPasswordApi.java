/*
 * Queues a password reset. resetPassword copies the phone number, both password entries and the
 * code into a new ApiParams. It sends them as a ResetPasswordRequest, and the result reaches the
 * listener as UserInfoEntity.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.UserInfoEntity;
import com.jalvanor.qgy.interfaces.NetworkRequests;
import com.jalvanor.qgy.interfaces.ApiParams;

public class UserPasswordApi {
    /** 重置密码
     * @param phoneNum
     * @param password
     * @param passwordAgain
     * @param codeNum
     */
    public static void resetPassword(String phoneNum, String password, String passwordAgain, String codeNum, BaseRequest.ResponseListener<UserInfoEntity> listener) {
        ApiParams params = new ApiParams();
        params.put("phoneNum", phoneNum);
        params.put("password", password);
        // passwordAgain is sent as given; this method never compares it with password.
        params.put("passwordAgain", passwordAgain);
        params.put("codeNum", codeNum);
        NetworkRequests.addRequest(new ResetPasswordRequest(1, AppConfig.INTERFACE_URL + "reset_password", UserInfoEntity.class,
                listener, params));
    }
}
