/*
 * Makes the call screen's network status text visible for a call error held from
 * CallStateListener. It shows one message for ERROR_NO_DATA and the unstable-network message for
 * every other error.
 */
package com.jalvanor.qgy.ui.dynamic.chat;

import android.view.View;

import com.jalvanor.qgy.R;
import com.hyphenate.chat.EMCallStateChangeListener;

class CallErrorRunnable implements Runnable {
    final CallStateListener callStateListener;
    final EMCallStateChangeListener.CallError callError;

    CallErrorRunnable(CallStateListener callStateListener, EMCallStateChangeListener.CallError callError) {
        this.callStateListener = callStateListener;
        this.callError = callError;
    }

    public void run() {
        // The view stays visible until something hides it again; HideErrorRunnable sets it
        // invisible.
        this.callStateListener.activity.networkStatusTextView.setVisibility(View.VISIBLE);
        if(this.callError == EMCallStateChangeListener.CallError.ERROR_NO_DATA) {
            this.callStateListener.activity.networkStatusTextView.setText(R.string.no_call_data);
        } else {
            this.callStateListener.activity.networkStatusTextView.setText(R.string.network_unstable);
        }

    }
}
