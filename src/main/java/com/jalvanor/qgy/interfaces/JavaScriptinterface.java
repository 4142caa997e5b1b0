/*
 * Bridges script running in a WebView to native screens, sharing, payment and H5 game loading.
 * Each @JavascriptInterface method takes string arguments from the page and either starts an
 * activity through AppCommonUtils, opens the share popup, or sends a signed payment request whose
 * reply is handled by PayResponseListener. The WebView sits in a static field, so the most
 * recently constructed instance decides which WebView openH5Game posts to. Payment reads the
 * stored token, and game loading reads the login state, from AppPreferences before acting.
 */
package com.jalvanor.qgy.interfaces;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.PackageHelper;
import com.jalvanor.qgy.account.SdkPayManager;
import com.jalvanor.qgy.account.ShareManager;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.entity.DataEntity;
import com.jalvanor.qgy.entity.ShareInfo;
import com.jalvanor.qgy.interfaces.callbacks.ResponseCallback;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.PayApi;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.ui.my.MyActivitiesListActivity;
import com.jalvanor.qgy.ui.order.ConfirmOrderSuccessActivity;
import com.jalvanor.qgy.ui.order.OrderDetailActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.Md5Util;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.utils.SignUtils;

import com.tencent.tauth.IUiListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JavaScriptinterface {

    Activity mActivity;
    private View mView;
    /**
     * Static and overwritten by every constructor call, so all instances share the last WebView
     * passed in.
     */
    static WebView mWebView;
    Dialog mLoadingDialog;
    private String mPayType;

    /**
     * Created with this instance, so the share callbacks can reach the activity and view held
     * here.
     */
    private IUiListener iuiListener = new ShareListener(this);

    public JavaScriptinterface(Activity activity, WebView webView, View view) {
        this.mActivity = activity;
        JavaScriptinterface.mWebView = webView;
        this.mView = view;
    }

    /**
     * 跳转登录
     */
    @JavascriptInterface
    public void Login() {
        AppCommonUtils.startActivityWithBundle(mActivity, null, LoginActivity.class);
    }

    @JavascriptInterface
    public void androidLogin() {
        AppCommonUtils.startActivityWithBundle(mActivity, null, LoginActivity.class);
    }

    /**
     * 分享
     *
     * @param title   标题
     * @param content 分享内容
     * @param imgUrl  图片地址
     * @param url     分享链接
     */
    @JavascriptInterface
    public void showShareView(String title, String content, String imgUrl, String url) {

        ShareInfo info = new ShareInfo();

        // Empty or null title and content become "", so ShareInfo never carries null text; the url
        // is passed through unchanged.
        title = TextUtils.isEmpty(title) ? "" : title;
        content = TextUtils.isEmpty(content) ? "" : content;
        // With no image supplied, a fixed share_img.png under AppConfig.staticBaseUrl is used
        // instead.
        imgUrl = TextUtils.isEmpty(imgUrl) ? AppConfig.staticBaseUrl + "share_img.png" : imgUrl;

        info.setTitle(title);
        info.setContent(content);
        info.setImgUrl(imgUrl);
        info.setUrl(url);

        ShareManager.getInstance().showSharePopupWithHandler(mActivity, info, iuiListener, mView, null);
    }

    /**
     * 跳转订单详情页
     */
    @JavascriptInterface
    public void androidOrder(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        AppCommonUtils.startActivityWithBundle(mActivity, bundle, OrderDetailActivity.class);
    }

    /**
     * 跳转报名历史
     */
    @JavascriptInterface
    public void androidSignup() {
        AppCommonUtils.startActivityWithBundle(mActivity, null, MyActivitiesListActivity.class);

    }

    /**
     * 跳转支付
     */
    @JavascriptInterface
    public void androidPay(String orderId, String orderTotalPrice) {

        // When offline, no screen opens and only the connection toast is shown.
        if (NetworkUtils.isNetworkAvailable(MyApplication.instance)) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderId);
            // Float.valueOf throws NumberFormatException on a null or non-numeric price, so the
            // page must send a plain number such as "19.9".
            bundle.putFloat("orderTotalPrice", Float.valueOf(orderTotalPrice));
            AppCommonUtils.startActivityWithBundle(mActivity, bundle, ConfirmOrderSuccessActivity.class);
        } else {
            AppCommonUtils.showToast(mActivity.getString(R.string.my_net_connect));
        }
    }

    @JavascriptInterface
    public void pay(String appID, String secret, String gameOrderId, String goodsName, String price, final String
            paymentType) {
        if (NetworkUtils.isNetworkAvailable(MyApplication.instance)) {
            String token = AppPreferences.getInstance().getToken(MyApplication.instance);
            // With no stored token the call does nothing and shows no message.
            if (!TextUtils.isEmpty(token)) {
                // Stored in AppState before the request is sent, so it is already set when the
                // payment reply arrives.
                AppState.gameOrderId = gameOrderId;
                long timeStamp = System.currentTimeMillis();
                // Formats the current time as, for example, "2024-01-05 09:30:00"; this string is
                // both sent and signed.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String sd = sdf.format(new Date(timeStamp));
                Map<String, String> params = new HashMap<>();
                params.put("version", PackageHelper.getVersionCode(MyApplication.instance) + "");
                params.put("deviceType", "2");
                params.put("token", token);
                params.put("gameOrderId", gameOrderId);// 游戏订单号
                params.put("goodsName", goodsName);// 商品名称
                params.put("goodsDesc", goodsName);// 商品描述
                params.put("price", price);// 价格
                params.put("appID", appID);
                params.put("timestamp", sd);
                // The signature is computed before "sign" is put into the map, so it covers only
                // the other nine parameters plus the secret, and the secret itself is not sent.
                String paramsStr = SignUtils.signMap(params, secret);
                params.put("sign", paramsStr);
                // 支付
                PayApi.commitPayment(params, new PayResponseListener(goodsName, price, paymentType));
            }

        } else {
            AppCommonUtils.showToast(mActivity.getString(R.string.my_net_connect));
        }

    }


    @JavascriptInterface
    public void openH5Game(String url, final String fallBackUrl) {
        // Only a logged-in user (state 1) with a URL that passes isTrustedGameUrl gets the signed
        // URL; everything else takes the fallback branch with the unmodified url.
        if (AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1 && isTrustedGameUrl(url)) {
            String uid = AppPreferences.getInstance().getUserId(MyApplication.instance);
            long time = System.currentTimeMillis();

            // The sign is the MD5 hex of uid, time and a fixed suffix joined together: uid "42" at
            // time 1700000000000 hashes "421700000000000qgy".
            String url2 = url + "?uid=" + uid + "&time=" + time + "&sign=" + Md5Util.md5Hex(uid + time + "qgy");
            // Bridge methods are not called on the UI thread, so loading is posted to the
            // WebView's own queue.
            mWebView.post(new LoadUrlTask(this, url2));
        } else {
            mWebView.post(new LoadUrlFallbackTask(this, url));
        }
    }

    /**
     * Empty or null input returns false; otherwise the answer comes from AppCommonUtils.isSameHost
     * against AppConfig.staticBaseUrl.
     */
    public static boolean isTrustedGameUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return AppCommonUtils.isSameHost(url, AppConfig.staticBaseUrl);
    }


    private ResponseCallback<JSONObject> aliPayListener = new AliPayListener(this);

    String alipayUrl;

    /**
     * Keeps the goods name, price and payment type from the pay call so the reply can be handled
     * without re-reading the page's arguments.
     */
    private class PayResponseListener implements BaseRequest.ResponseListener<DataEntity> {

        String goodsName;
        String price;
        String paymentType;

        PayResponseListener(String goodsName, String price, String paymentType) {
            this.goodsName = goodsName;
            this.price = price;
            this.paymentType = paymentType;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
        }

        @Override
        public void onResponse(DataEntity response) {
            try {
                // The data field serves as the toast text for error codes and as the payment
                // payload on success.
                String message = response.getData();
                if ("1".equals(response.getCode())) {

                    String requestData = response.getData();
                    // On success with paymentType "0", the data goes to SdkPayManager, but only if
                    // a token is still stored and the data is not empty.
                    if ("0".equals(paymentType)) {

                        String token = AppPreferences.getInstance().getToken(MyApplication.instance);
                        if (!TextUtils.isEmpty(token)) {
                            if (!TextUtils.isEmpty(requestData)) {
                                SdkPayManager.getInstance(mActivity).pay(requestData);

                            }
                        }

                    } else if ("1".equals(paymentType)) {
                    }

                } else if ("-1".equals(response.getCode())) {
                    AppCommonUtils.showToast(message);
                } else if ("2001".equals(response.getCode())) {
                    AppCommonUtils.showToast(message);
                } else if ("2002".equals(response.getCode())) {
                    AppCommonUtils.showToast(message);
                } else if ("2005".equals(response.getCode())) {
                    AppCommonUtils.showToast(message);
                }
            } catch (Exception e) {
                // Any exception while handling the reply, such as a null response, is caught here,
                // so the request callback never throws.
                e.printStackTrace();
            }
        }
    }


}
