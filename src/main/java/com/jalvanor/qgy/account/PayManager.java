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
 * Process-wide singleton. The latest caller's Activity is kept for the config dialog, the Alipay
 * task and the result broadcast.
 */
public class PayManager {

    private static final int PAY_RESULT_WHAT = 1;
    private static PayManager instance;

    Activity activity;
    /**
     * Handler() binds to the looper of the thread that first builds the manager. Results posted
     * from the pay thread are handled there.
     */
    Handler mHandler = new PayResultHandler(this);
    private String orderInfo;

    private PayManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Every call binds the shared instance to the activity it is given.
     * Nothing guards two threads calling this at the same moment.
     */
    public static PayManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new PayManager(activity);
        }
        instance.activity = activity;
        return instance;
    }

    public void pay(final String orderInfo) {
        // check to see if the partner id, key or seller are empty
        if (TextUtils.isEmpty(AppConfig.ALIPAY_PID)
                || TextUtils.isEmpty(AppConfig.PAY_KEY)
                || TextUtils.isEmpty(AppConfig.ALIPAY_SELLER_ID)) {
            // Pressing OK finishes the activity, so a missing config closes the screen instead of
            // retrying.
            new AlertDialog.Builder(activity)
                    .setTitle(AppCommonUtils.getResString(R.string.zf_jg))
                    .setMessage(AppCommonUtils.getResString(R.string.zf_xypz) + "PARTNER | RSA_PRIVATE| SELLER")
                    .setPositiveButton(AppCommonUtils.getResString(R.string.ok), new FinishClickListener(this))
                    .show();
            return;
        }
        // The Alipay call runs on a new thread, and its result comes back through mHandler.
        Runnable payRunnable = new AlipayTask(this, orderInfo);

        // checking done. go pay.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void payWithWechat(WxPay wxPay) {
        IWXAPI wxApi = LoginHelper.getInstance().wxApi;
        // If the WeChat client is missing, only a toast is shown and no request is sent.
        if (wxApi.isWXAppInstalled()) {
            PayReq req = new PayReq();
            req.appId = AppConfig.WX_APP_ID;
            req.partnerId = wxPay.getPartnerid();
            req.prepayId = wxPay.getPrepayid();
            req.packageValue = wxPay.getPackages();
            req.nonceStr = wxPay.getNoncestr();
            req.timeStamp = wxPay.getTimestamp();
            req.sign = wxPay.getSign();

            wxApi.sendReq(req);
        } else {
            AppCommonUtils.showToast(AppCommonUtils.getResString(R.string.wechat_client_inavailable));
        }
    }

    private String signOrder(String content) {
        return SignUtils.signWithRsa(content, AppConfig.PAY_KEY);
    }

    private String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
