/*
 * Worker-thread task started by PayManager.pay: it passes the order string to the Alipay SDK class
 * and posts the string that comes back to the manager's handler.
 */
package com.jalvanor.qgy.account;

import android.os.Message;

class AlipayTask implements Runnable {
    final PayManager manager;
    final String orderInfo;

    AlipayTask(PayManager payManager, String val) {
        manager = payManager;
        orderInfo = val;
    }

    @Override
    public void run() {
        com.alipay.sdk.app.c_2 aHandler = new com.alipay.sdk.app.c_2(manager.activity);
        // 调用支付接口
        String result = aHandler.aM(orderInfo);
        Message msg = new Message();
        // PayResultHandler acts only on messages whose what value is 1.
        msg.what = 1;
        msg.obj = result;
        manager.mHandler.sendMessage(msg);
    }
}
