/*
 * When run, sets the call screen's state text, through CallStateListener's activity, to the
 * have-connected-with string.
 */
package com.jalvanor.qgy.ui.dynamic.chat;

import com.jalvanor.qgy.R;

class ConnectedStatusRunnable implements Runnable {
    final CallStateListener callStateListener;

    ConnectedStatusRunnable(CallStateListener callStateListener) {
        this.callStateListener = callStateListener;
    }

    public void run() {
        this.callStateListener.activity.callStateTextView.setText(R.string.have_connected_with);
    }
}
