/*
 * Hides the call screen's network status text again, undoing the visibility that CallErrorRunnable
 * sets on a call error.
 */
package com.jalvanor.qgy.ui.dynamic.chat;

import android.view.View;

class HideErrorRunnable implements Runnable {
    final CallStateListener callStateListener;

    HideErrorRunnable(CallStateListener callStateListener) {
        this.callStateListener = callStateListener;
    }

    public void run() {
        this.callStateListener.activity.networkStatusTextView.setVisibility(View.INVISIBLE);
    }
}
