/*
 * Starts Alipay and WeChat payments for the SDK flow. pay checks the three Alipay settings in
 * AppConfig and then either shows a dialog that ends the activity or runs PayRunnable on a new
 * thread. payWithWechat copies the WxPay fields into a PayReq and sends it through LoginHelper's
 * WeChat API.
 */
package com.jalvanor.qgy.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.text.TextUtils;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.WxPay;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.SignUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * Singleton that uses the activity from the latest getInstance call. Results go to SdkPayResultHandler,
 * which broadcasts both success and failure.
 */
public class SdkPayManager {

    /**
     * SdkPayResultHandler acts only on messages carrying this what value.
     */
    private static final int PAY_RESULT_WHAT = 1;
    private static SdkPayManager instance;

    Activity activity;
    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that first calls getInstance, and that thread must have one.
     */
    Handler mHandler = new SdkPayResultHandler(this);

    private SdkPayManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call replaces the stored activity with the one passed in.
     */
    public static SdkPayManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new SdkPayManager(activity);
        }
        instance.activity = activity;
        return instance;
    }

    /**
     * Each call that passes the check starts its own thread, so repeated calls run payments in
     * parallel.
     */
    public void pay(final String orderInfo) {
        // check to see if the partner id, key or seller are empty
        if (TextUtils.isEmpty(AppConfig.ALIPAY_PID)
                || TextUtils.isEmpty(AppConfig.PAY_KEY)
                || TextUtils.isEmpty(AppConfig.ALIPAY_SELLER_ID)) {
            // The flow ends here: no thread starts, and the OK button finishes the activity.
            new AlertDialog.Builder(activity)
                    .setTitle(AppCommonUtils.getResString(R.string.zf_jg))
                    .setMessage(AppCommonUtils.getResString(R.string.zf_xypz) + "PARTNER | RSA_PRIVATE| SELLER")
                    .setPositiveButton(AppCommonUtils.getResString(R.string.ok), new SdkFinishClickListener(this))
                    .show();
            return;
        }
        Runnable payRunnable = new PayRunnable(this, orderInfo);

        // checking done. go pay.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Unlike PayManager.payWithWechat, this does not check that the WeChat client is installed
     * before sending.
     */
    public void payWithWechat(WxPay wxPay) {
        IWXAPI wxApi = LoginHelper.getInstance().wxApi;
        PayReq req = new PayReq();
        req.appId = AppConfig.WX_APP_ID;
        req.partnerId = wxPay.getPartnerid();
        req.prepayId = wxPay.getPrepayid();
        req.packageValue = wxPay.getPackages();
        req.nonceStr = wxPay.getNoncestr();
        req.timeStamp = wxPay.getTimestamp();
        req.sign = wxPay.getSign();

        wxApi.sendReq(req);
    }

    /**
     * Signs content with the RSA key in AppConfig.PAY_KEY through SignUtils.
     */
    private String signOrder(String content) {
        return SignUtils.signWithRsa(content, AppConfig.PAY_KEY);
    }

    private String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
