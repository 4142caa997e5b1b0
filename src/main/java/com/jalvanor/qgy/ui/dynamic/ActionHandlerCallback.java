/*
 * Handler callback that runs the detail activity's status operation "4" for every message,
 * ignoring its contents; returning false leaves the message unconsumed.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.os.Handler;
import android.os.Message;

class ActionHandlerCallback implements Handler.Callback {
    final DynamicDetailActivity activity;

    ActionHandlerCallback(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        activity.operateStatus("4");
        return false;
    }
}
