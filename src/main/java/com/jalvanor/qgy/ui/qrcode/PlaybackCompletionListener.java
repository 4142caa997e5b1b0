/*
 * Completion listener attached to the scan beep player.
 */
package com.jalvanor.qgy.ui.qrcode;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final QrCodeActivity  activity;

    PlaybackCompletionListener(QrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Seeking to zero after each play lets the next start() replay the full beep.
        mp.seekTo(0);
    }
}
