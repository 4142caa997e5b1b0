/*
 * Handles Alipay results that AlipayTask posts with what value 1. The result string is parsed into
 * a PayResult, and its status picks the outcome. Only status 9000 sends the payAction broadcast,
 * so listeners hear nothing on pending or failed payments.
 */
package com.jalvanor.qgy.account;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.entity.PayResult;
import com.jalvanor.qgy.utils.AppCommonUtils;

class PayResultHandler extends Handler {
    final PayManager manager;

    PayResultHandler(PayManager payManager) {
        manager = payManager;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // obj must be the result string; any other type fails the cast.
                PayResult payResult = new PayResult((String) message.obj);

                String resultStatus = payResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    com.n.a.g.a(manager.activity, "qgy_pack_count",
                            AppState.extraParams, AppState.selectedIndex);

                    Intent i = new Intent();
                    //设置Intent的action属性
                    i.setAction("payAction");
                    // Limits delivery to receivers in this app's own package, taken from the
                    // activity the manager holds when the message is handled.
                    i.setPackage(manager.activity.getPackageName());
                    //发送广播
                    manager.activity.sendBroadcast(i);

                    //充值成功
                    AppCommonUtils.showToast(AppCommonUtils.getResString(R.string.zf_cg));

                } else if (TextUtils.equals(resultStatus, "8000")) {
                    //支付结果待确认
                    AppCommonUtils.showToast(AppCommonUtils.getResString(R.string.zf_jgqrz));
                } else {
                    //充值失败
                    AppCommonUtils.showToast(AppCommonUtils.getResString(R.string.zf_sb));
                }

                break;

            default:
                break;
        }
    }
}
