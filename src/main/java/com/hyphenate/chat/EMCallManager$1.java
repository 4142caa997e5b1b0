/*
 * Unpacks call state changes posted as messages on the given looper and hands each one to the
 * owning call manager, so processing runs on that looper's thread.
 */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.Pair;

import com.hyphenate.util.EMLog;

class EMCallManager$1 extends Handler {
    final /* synthetic */ EMCallManager this$0;

    EMCallManager$1(final EMCallManager manager, Looper looper) {
        super(looper);
        this.this$0 = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a Pair holding a CallState first and a CallError second, or these casts
        // throw ClassCastException.
        Pair pair = (Pair) msg.obj;
        EMCallStateChangeListener.CallState state = (EMCallStateChangeListener.CallState) pair.first;
        EMCallStateChangeListener.CallError error = (EMCallStateChangeListener.CallError) pair.second;
        EMLog.d("EMCallManager", "stateChangeHandler handleMessage BEGIN ---- state:" + state);
        // The static dispatch runs before the manager's own handleCallStateChange, so each state
        // is processed in that order.
        EMCallManager.dispatchCallStateChange(this.this$0, state, error);
        this.this$0.handleCallStateChange(state, error);
        EMLog.d("EMCallManager", "stateChangeHandler handleMessage  END  ----");
    }
}
