/*
 * Broadcast receiver that ignores the intent and, on every broadcast it gets, asks the given
 * downloader to check download status; the filter it is registered with decides which events
 * trigger the check.
 */
package com.jalvanor.qgy.ui.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final GameCenterWebViewActivity.GameDownloader downloader;

    DownloadCompleteReceiver(GameCenterWebViewActivity.GameDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.downloader.queryDownloadStatus();
    }
}
