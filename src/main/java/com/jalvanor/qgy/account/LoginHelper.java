/*
 * Holds the process-wide WeChat and Tencent SDK clients and drives the login flows built on them,
 * plus the offline-login dialog and the automatic re-login it offers. The constructor builds both
 * clients from MyApplication.instance, so the application object must exist before the first
 * getInstance. The dialog's two views hand off to AgainLoginListener, which calls autoLogin, and
 * OfflineExitListener, which calls clearUserInfo. autoLogin reads through AppPreferences the same
 * credentials that clearUserInfo wipes.
 */
package com.jalvanor.qgy.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.interfaces.callbacks.LoginResponseHandler;
import com.jalvanor.qgy.service.api.AccountApi;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.utils.StringUtils;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class LoginHelper {
    private static LoginHelper instance;
    public IWXAPI wxApi;
    public Tencent tencent;

    private LoginHelper() {
        this.initWxApi();
        this.initTencent();
    }

    /**
     * Lazy singleton. newInstance below always replaces it with a new object instead, which
     * rebuilds both SDK clients.
     */
    public static LoginHelper getInstance() {
        if (instance == null) {
            instance = new LoginHelper();
        }
        return instance;
    }

    public static LoginHelper newInstance() {
        instance = new LoginHelper();
        return instance;
    }

    private void initWxApi() {
        // The app is registered with the WeChat client right after the API object is created,
        // before any request is sent through it.
        this.wxApi = WXAPIFactory.createWXAPI(MyApplication.instance, AppConfig.WX_APP_ID,
                true);
        this.wxApi.registerApp(AppConfig.WX_APP_ID);
    }

    private void initTencent() {
        this.tencent = Tencent.createInstance("YOUR_QQ_APP_ID",
                MyApplication.instance);
    }

    public void loginWechat() {
        // When the WeChat client is not installed, only a toast is shown and no request is sent.
        if (this.wxApi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state is the current time in milliseconds followed by 10 letters from
            // AppCommonUtils.randomLetters, so each request carries a different value.
            req.state = String.valueOf(System.currentTimeMillis()) + AppCommonUtils.randomLetters(10);
            this.wxApi.sendReq(req);
        } else {
            AppCommonUtils.showToast(AppCommonUtils.getResString(R.string.wechat_client_inavailable));
        }
    }

    public void logoutQQ(Activity activity) {
        if (this.tencent != null) {
            this.tencent.eP(activity);
        }
    }

    public void loginQQ(Activity activity, IUiListener listener) {
        // Either way, b receives the same activity, "all" and listener. Only when agT() returns
        // true is the tencent field first replaced with a new client from initTencent.
        if (!this.tencent.agT()) {
            this.tencent
                    .b(activity, "all", listener);
        } else {
            this.initTencent();
            this.tencent
                    .b(activity, "all", listener);
        }
    }

    public void getQQUserInfo(Activity activity, IUiListener listener) {
        // When tencent is null, nothing is called and the listener never fires.
        if (this.tencent != null) {
            UserInfo userInfo = new UserInfo(activity, this.tencent.agS());
            userInfo.a(listener);
        }
    }

    // 离线登录弹窗
    public synchronized static void showOfflineLoginDialog(final Activity activity,
                                                           final PreviewListener listener) {
        // An empty stored token sends the user straight to LoginActivity instead of showing the
        // dialog. Being static synchronized, this method locks on LoginHelper.class.
        if ("".equals(AppPreferences.getInstance().getToken(activity))) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            Dialog offlineLoginDialog = new Dialog(activity, R.style.dialog);
            // A new Dialog is built on each call and is not cancelable, so back presses and
            // outside touches leave it open. Only the exit and retry views close it.
            offlineLoginDialog.setCancelable(false);
            offlineLoginDialog.show();
            Window window = offlineLoginDialog.getWindow();
            window.setContentView(R.layout.dialog_offline_login);
            window.setLayout((int) (AppState.screenWidth * 0.8), WindowManager.LayoutParams.MATCH_PARENT);

            TextView exitLoginTv = (TextView) window.findViewById(R.id.exit_tv);
            TextView againLoginTv = (TextView) window.findViewById(R.id.again_login_tv);

            exitLoginTv.setOnClickListener(new OfflineExitListener(activity, offlineLoginDialog, listener));
            againLoginTv.setOnClickListener(new AgainLoginListener(activity, offlineLoginDialog));
        }
    }

    /**
     * 自动登录
     *
     * @param activity
     */
    static void autoLogin(Activity activity) {
        // Without a network connection, only a toast is shown and nothing else runs.
        if (NetworkUtils.isNetworkConnected(MyApplication.instance)) {
            String userPhone = AppPreferences.getInstance()
                    .getUserPhone(MyApplication.instance);
            String userName = AppPreferences.getInstance().getUserName(
                    MyApplication.instance);
            String userPassword = AppPreferences.getInstance()
                    .getUserPassword(MyApplication.instance);
            String userQq = AppPreferences.getInstance().getUserQqUuid(
                    MyApplication.instance);
            String userWx = AppPreferences.getInstance().getUserWxUuid(
                    MyApplication.instance);
            // A phone number counts only if it is non-empty, all digits and accepted by
            // StringUtils.isMobileNumber. In that case the phone and password go to LoginActivity
            // in a Bundle, and no request is made here. A stored phone such as "12ab" fails the
            // digit check and falls through to the account checks below.
            if (!TextUtils.isEmpty(userPhone) && TextUtils.isDigitsOnly(userPhone) && StringUtils.isMobileNumber(userPhone)) {
                Bundle extras = new Bundle();
                extras.putString("userPhone", userPhone);
                extras.putString("userPassword", userPassword);
                AppCommonUtils.startActivityWithBundle(activity, extras,
                        LoginActivity.class);
            } else {
                // Checked in order: the user name with its password as type "2", then the QQ uuid
                // as "3", then the WeChat uuid as "4", the last two with an empty password. The
                // first non-empty one wins, and if all are empty nothing happens. Every handler
                // receives userPhone and userName, even for QQ and WeChat logins.
                if (!TextUtils.isEmpty(userName)) {
                    AccountApi.loginByUserName(activity, userName, userPassword,
                            String.valueOf(2), new LoginResponseHandler(
                                    activity, userPhone, userName));
                } else if (!TextUtils.isEmpty(userQq)) {
                    AccountApi.loginByUserName(activity, userQq, "",
                            String.valueOf(3), new LoginResponseHandler(
                                    activity, userPhone, userName));
                } else if (!TextUtils.isEmpty(userWx)) {
                    AccountApi.loginByUserName(activity, userWx, "",
                            String.valueOf(4), new LoginResponseHandler(
                                    activity, userPhone, userName));
                }
            }
        } else {
            AppCommonUtils.showToast(AppCommonUtils.getResString(R.string.my_net_connect));
        }
    }

    /**
     * Resets every stored account field: strings to "", head-portrait index and sex to -1, login
     * state to 0 and the hide-package flag to false. With the token empty, showOfflineLoginDialog
     * goes straight to LoginActivity. With the state at 0, DialogHelper.showRedPacket shows
     * nothing.
     */
    public static void clearUserInfo() {
        AppPreferences.getInstance().setUserHeadPortraitIndex(
                MyApplication.instance, -1);
        AppPreferences.getInstance().setUserHeadPortrait(
                MyApplication.instance, "");
        AppPreferences.getInstance().setLoginUserName(
                MyApplication.instance, "");
        AppPreferences.getInstance().setUserId(MyApplication.instance, "");
        AppPreferences.getInstance().setUserName(MyApplication.instance, "");
        AppPreferences.getInstance().setUserNickname(
                MyApplication.instance, "");
        AppPreferences.getInstance().setLoginUserPhone(
                MyApplication.instance, "");
        AppPreferences.getInstance().setUserPhone(MyApplication.instance, "");
        AppPreferences.getInstance().setUserPassword(
                MyApplication.instance, "");
        AppPreferences.getInstance().setUserQqUuid(MyApplication.instance,
                "");
        AppPreferences.getInstance().setUserWxUuid(MyApplication.instance,
                "");
        AppPreferences.getInstance().setUserIdCardNum(
                MyApplication.instance, "");
        AppPreferences.getInstance()
                .setUserSex(MyApplication.instance, -1);
        AppPreferences.getInstance().setToken(MyApplication.instance, "");
        AppPreferences.getInstance().setLoginState(MyApplication.instance,
                0);
        AppPreferences.getInstance().setIsHidePackage(
                MyApplication.instance, false);
    }
}
