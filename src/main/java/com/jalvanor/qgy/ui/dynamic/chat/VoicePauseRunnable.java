/*
 * A Runnable holding CallStateListener that, when run, shows a short VOICE_PAUSE toast using its
 * activity's application context.
 */
package com.jalvanor.qgy.ui.dynamic.chat;

import android.widget.Toast;

class VoicePauseRunnable implements Runnable {
    final CallStateListener callStateListener;

    VoicePauseRunnable(CallStateListener callStateListener) {
        this.callStateListener = callStateListener;
    }

    public void run() {
        Toast.makeText(this.callStateListener.activity.getApplicationContext(), "VOICE_PAUSE", Toast.LENGTH_SHORT).show();
    }
}
