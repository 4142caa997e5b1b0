/*
 * A Runnable holding CallStateListener that, when run, shows a short VIDEO_RESUME toast using its
 * activity's application context.
 */
package com.jalvanor.qgy.ui.dynamic.chat;

import android.widget.Toast;

class VideoResumeRunnable implements Runnable {
    final CallStateListener callStateListener;

    VideoResumeRunnable(CallStateListener callStateListener) {
        this.callStateListener = callStateListener;
    }

    public void run() {
        Toast.makeText(this.callStateListener.activity.getApplicationContext(), "VIDEO_RESUME", Toast.LENGTH_SHORT).show();
    }
}
