/*
 * Broadcast receiver that reloads the game list through loadGames when a "loginSuccessAction"
 * broadcast arrives, ignoring every other action.
 */
package com.jalvanor.qgy.ui.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MyGameLoginReceiver extends BroadcastReceiver {
    final MyGameListActivity myGameListActivity;
    MyGameLoginReceiver(MyGameListActivity activity) {
        myGameListActivity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("loginSuccessAction".equals(intent.getAction())) {
            myGameListActivity.loadGames();
        }
    }
}
