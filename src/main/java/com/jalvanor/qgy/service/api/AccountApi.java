/*
 * Builds and submits the account calls: phone, code, account and user-name logins, third-party
 * account binding, system parameters, token fetch, push and password update. Each method fills a
 * new ApiParams and wraps it in its own request class. That class gets method 1 (Volley's POST)
 * and AppConfig.INTERFACE_URL plus an endpoint path, and the method hands it to
 * NetworkRequests.addRequest. The reply reaches the listener, typed by the entity class passed
 * along. The login and bind methods first read the push registration id from AppPreferences and
 * put it into the body.
 */
package com.jalvanor.qgy.service.api;

import android.content.Context;
import android.text.TextUtils;

import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.entity.SysParameterEntity;
import com.jalvanor.qgy.entity.TokenEntity;
import com.jalvanor.qgy.entity.UserInfoEntity;
import com.jalvanor.qgy.interfaces.NetworkRequests;
import com.jalvanor.qgy.interfaces.ApiParams;
import com.jalvanor.qgy.utils.AppPreferences;

/**
 * 账号绑定登录
 */
public class AccountApi {

    /**
     * 通过手机号登录
     */
    public static void loginByPhone(Context context, String phoneNum, String password, BaseRequest.ResponseListener<UserInfoEntity> listener) {

        // A null or empty stored id falls back to the literal "jpush", so registrationId is never
        // sent empty; each login and bind method below repeats this same fallback.
        String registrationId = AppPreferences.getInstance().getJpushRegistId(context);
        if (TextUtils.isEmpty(registrationId)) {
            registrationId = "jpush";
        }

        ApiParams params = new ApiParams();
        params.put("phoneNum", phoneNum);
        params.put("password", password);
        // loginByPhone and loginByAccount post to the same "login" endpoint. Their bodies differ
        // only in this value ("1" here, "2" there) and in the phoneNum versus account key.
        params.put("loginType", "1");
        params.put("registrationId", registrationId);

        // Method 1 is Volley's POST, and the form body comes from LoginRequest.getParams(), which
        // returns params.signedParams().
        LoginRequest request = new LoginRequest(1, AppConfig.INTERFACE_URL + "login",
                UserInfoEntity.class, listener, params);
        NetworkRequests.addRequest(request);
    }


    /**
     * 通过用手机号和验证码登录
     */
    public static void loginByMobileCode(Context context, String phone, String code, BaseRequest.ResponseListener<UserInfoEntity> listener) {

        String registrationId = AppPreferences.getInstance().getJpushRegistId(context);
        if (TextUtils.isEmpty(registrationId)) {
            registrationId = "jpush";
        }

        // Unlike the password logins, no loginType is put here, and the endpoint is
        // mobile_code_login instead of login.
        ApiParams params = new ApiParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("registrationId", registrationId);

        MobileCodeLoginRequest request = new MobileCodeLoginRequest(1, AppConfig.INTERFACE_URL + "mobile_code_login",
                UserInfoEntity.class, listener, params);
        NetworkRequests.addRequest(request);
    }

    /**
     * 通过账号登录
     */
    public static void loginByAccount(Context context, String account, String password, BaseRequest.ResponseListener<UserInfoEntity> listener) {

        String registrationId = AppPreferences.getInstance().getJpushRegistId(context);
        if (TextUtils.isEmpty(registrationId)) {
            registrationId = "jpush";
        }

        ApiParams params = new ApiParams();
        params.put("account", account);
        params.put("password", password);
        params.put("loginType", "2");
        params.put("registrationId", registrationId);

        AccountLoginRequest request = new AccountLoginRequest(1, AppConfig.INTERFACE_URL + "login",
                UserInfoEntity.class, listener, params);
        NetworkRequests.addRequest(request);
    }

    /**
     * 通过用户名登录
     */
    public static void loginByUserName(Context context, String userName, String password,
                                       String loginType, BaseRequest.ResponseListener<UserInfoEntity> listener) {

        String registrationId = AppPreferences.getInstance().getJpushRegistId(context);
        if (TextUtils.isEmpty(registrationId)) {
            registrationId = "jpush";
        }

        ApiParams params = new ApiParams();
        params.put("userName", userName);
        // Password is left out when null or empty. For example, loginByUserName(ctx, "amy", "",
        // type, l) sends only userName, loginType and registrationId. The caller's loginType goes
        // in unchecked.
        if (!TextUtils.isEmpty(password)) {
            params.put("password", password);
        }
        params.put("loginType", loginType);
        params.put("registrationId", registrationId);

        UserNameLoginRequest request = new UserNameLoginRequest(1, AppConfig.INTERFACE_URL + "login",
                UserInfoEntity.class, listener, params);
        NetworkRequests.addRequest(request);
    }

    /**
     * 手机号码绑定账号接口
     */
    public static void bindThirdAccount(Context context, String phoneNum, String account, String accountType,
                                        String nickName, String headUrl, BaseRequest.ResponseListener<UserInfoEntity> listener) {

        String registrationId = AppPreferences.getInstance().getJpushRegistId(context);
        if (TextUtils.isEmpty(registrationId)) {
            registrationId = "jpush";
        }

        // All six fields are put as given, with no empty checks, unlike the optional password in
        // loginByUserName.
        ApiParams params = new ApiParams();
        params.put("phoneNum", phoneNum);
        params.put("account", account);
        params.put("accountType", accountType);
        params.put("registrationId", registrationId);
        params.put("nickName", nickName);
        params.put("headUrl", headUrl);

        BindThirdAccountRequest request = new BindThirdAccountRequest(1, AppConfig.INTERFACE_URL + "bind_third_account",
                UserInfoEntity.class, listener, params);
        NetworkRequests.addRequest(request);
    }

    /**
     * 系统参数接口
     */
    public static void getSysParameters(BaseRequest.ResponseListener<SysParameterEntity> listener) {
        // An empty ApiParams still goes through SysParameterRequest, so the body is whatever
        // signedParams() returns when no fields were put.
        ApiParams params = new ApiParams();
        SysParameterRequest request = new SysParameterRequest(1, AppConfig.INTERFACE_URL + "get_client_properties",
                SysParameterEntity.class, listener, params);
        NetworkRequests.addRequest(request);
    }

    /**
     * 获取token信息
     */
    public void getToken(BaseRequest.ResponseListener<TokenEntity> listener) {
        ApiParams params = new ApiParams();
        // getToken and pushMessage are instance methods because their request classes take this
        // AccountApi as the first argument and keep it in a service field. Callers need an
        // AccountApi object for these two; all the other methods are static.
        TokenRequest request = new TokenRequest(this, 1, AppConfig.INTERFACE_URL + "token_new",
                TokenEntity.class, listener, params);
        NetworkRequests.addRequest(request);
    }

    /**
     * 推送接口
     */
    public void pushMessage(String p_msgType, String pushToUserId, BaseRequest.ResponseListener<CommontResponseEntity> listener) {
        ApiParams params = new ApiParams();
        params.put("p_msgType", p_msgType);
        params.put("p_pushToUserId", pushToUserId);
        PushMessageRequest request = new PushMessageRequest(this, 1, AppConfig.INTERFACE_URL + "push_jpush",
                CommontResponseEntity.class, listener, params);
        NetworkRequests.addRequest(request);
    }

    /**
     * 修改密码接口
     */
    public static void updatePassword(BaseRequest.ResponseListener<CommontResponseEntity> listener) {
        // Sends no fields, like getSysParameters, and the listener receives a
        // CommontResponseEntity.
        ApiParams params = new ApiParams();
        UpdatePasswordRequest request = new UpdatePasswordRequest(1, AppConfig.INTERFACE_URL + "easemod_update_password",
                CommontResponseEntity.class, listener, params);
        NetworkRequests.addRequest(request);
    }
}
