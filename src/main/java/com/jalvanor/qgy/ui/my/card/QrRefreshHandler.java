/*
 * Handler for CardDetailActivity that calls loadMemberInfo on message 1, the code QrCodeCallback
 * posts when a QR code expires. Other codes do nothing further.
 */
package com.jalvanor.qgy.ui.my.card;

import android.os.Handler;
import android.os.Message;

class QrRefreshHandler extends Handler {
    final CardDetailActivity activity;

    QrRefreshHandler(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if(message.what == 1) {
            this.activity.loadMemberInfo();
        }

    }
}
