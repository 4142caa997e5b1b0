/*
 * When a message arrives, reports a share by calling supportStatus with type "4" and the
 * StatusClickListener's target id, button and position. The message content is ignored.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.os.Handler;
import android.os.Message;

class ShareHandler implements Handler.Callback {
    final DynamicFragment.StatusClickListener adapter;

    ShareHandler(DynamicFragment.StatusClickListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        adapter.fragment.supportStatus(adapter.targetId, adapter.actionButton, adapter.position, "4");
        return false;
    }
}
