/*
 * Broadcast receiver that has the DownloadHelper query download status again on any intent it
 * receives; the intent's contents are not read.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReloadReceiver extends BroadcastReceiver {
    final GameCenterFragment2.DownloadHelper owner;

    ReloadReceiver(GameCenterFragment2.DownloadHelper downloadHelper) {
        this.owner = downloadHelper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.owner.queryDownloadStatus();
    }
}
