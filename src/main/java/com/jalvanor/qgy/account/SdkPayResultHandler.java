/*
 * Turns a posted Alipay result (what value 1, with a result string in obj) into a broadcast and a
 * toast. Status 9000 broadcasts SDKPaySuccessAction. Every other status, including pending 8000,
 * broadcasts SDKPayFailAction before its toast.
 */
package com.jalvanor.qgy.account;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.PayResult;
import com.jalvanor.qgy.utils.AppCommonUtils;

class SdkPayResultHandler extends Handler {
    final SdkPayManager manager;

    SdkPayResultHandler(SdkPayManager payManager) {
        manager = payManager;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // The cast requires obj to be a String or null.
                PayResult payResult = new PayResult((String) message.obj);

                String resultStatus = payResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    Intent i = new Intent();
                    //设置Intent的action属性
                    i.setAction("SDKPaySuccessAction");
                    // setPackage keeps the broadcast inside this app. The package and the sender
                    // come from the activity held when the message is handled, which is the one
                    // from the latest getInstance call.
                    i.setPackage(manager.activity.getPackageName());
                    //发送广播
                    manager.activity.sendBroadcast(i);
                    AppCommonUtils.showToast(AppCommonUtils.getResString(R.string.zf_cg));

                } else {
                    Intent i = new Intent();
                    //设置Intent的action属性
                    i.setAction("SDKPayFailAction");
                    i.setPackage(manager.activity.getPackageName());
                    //发送广播
                    manager.activity.sendBroadcast(i);
                    // Status 8000 is reported to listeners as a failure, even though the toast
                    // says the result is awaiting confirmation.
                    if (TextUtils.equals(resultStatus, "8000")) {
                        //支付结果待确认
                        AppCommonUtils.showToast(AppCommonUtils.getResString(R.string.zf_jgqrz));
                    } else {
                        //充值失败
                        AppCommonUtils.showToast(AppCommonUtils.getResString(R.string.zf_sb));
                    }
                }

                break;

            default:
                break;
        }
    }
}
