/*
 * Handler callback for MainActivity: a message whose what is 1 calls switchTab(2, -100). Returning
 * false lets the Handler's own handleMessage run as well.
 */
package com.jalvanor.qgy.ui.home;

import android.os.Handler;
import android.os.Message;

class MainHandlerCallback implements Handler.Callback {

    final MainActivity activity;

    MainHandlerCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1) {
            MainActivity.switchTab(2, -100);
        }
        return false;
    }
}
