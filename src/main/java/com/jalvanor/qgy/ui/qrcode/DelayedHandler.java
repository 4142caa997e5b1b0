/*
 * Handler that restarts the activity's camera on message 1, which the callbacks post with a 1500
 * ms delay; other message codes are ignored.
 */
package com.jalvanor.qgy.ui.qrcode;

import android.os.Handler;
import android.os.Message;

class DelayedHandler extends Handler {
    final QrCodeActivity activity;
    
    DelayedHandler(QrCodeActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1 : 
                activity.restartCamera();
                break;
        }
    }
}
