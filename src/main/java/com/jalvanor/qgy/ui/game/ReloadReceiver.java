/*
 * Calls checkDownloadStatus on its GameDownloader for every broadcast it receives. The intent is
 * never read, so which broadcasts arrive depends only on how the receiver is registered.
 */
package com.jalvanor.qgy.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReloadReceiver extends BroadcastReceiver {
    final GameCenterNewActivity.GameDownloader callback;

    ReloadReceiver(GameCenterNewActivity.GameDownloader callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        callback.checkDownloadStatus();
    }
}
