/*
 * Handler callback that applies the activity's prepared background drawable to its top layout, so
 * the background field must be set before the message is sent.
 */
package com.jalvanor.qgy.ui.my.card;

import android.annotation.TargetApi;
import android.os.Handler;
import android.os.Message;

class BackgroundApplyCallback implements Handler.Callback {
    final CardDetailActivity activity;

    BackgroundApplyCallback(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(16)
    public boolean handleMessage(Message message) {
        this.activity.topLayout.setBackground(this.activity.background);
        // Returning false lets the Handler run its own handleMessage as well.
        return false;
    }
}
