/*
 * Runs a payment request for one order string through the SDK object built on the host activity.
 * It posts the returned result string to host.mHandler as message what 1, with the string in obj,
 * so that handler must treat what 1 as a pay result.
 */
package com.jalvanor.qgy.account;

import android.os.Message;

import com.alipay.sdk.app.c_2;

class PayRunnable implements Runnable{

    final String orderInfo;

    final SdkPayManager host;

    PayRunnable(SdkPayManager host, String orderInfo) {
        this.host = host;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        // 构造支付对象
        c_2 alipay = new c_2(host.activity);
        // 调用支付接口，获取支付结果
        String result = alipay.aM(this.orderInfo);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        host.mHandler.sendMessage(msg);
    }
}
