/*
 * Handler callback that dismisses MyShowActivity's loading dialog on any message; returning false
 * lets the Handler's own handleMessage run as well.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.os.Handler;
import android.os.Message;

import com.jalvanor.qgy.utils.DialogUtils;

class MyShowLoadingDismissCallback implements Handler.Callback {
    final MyShowActivity activity;

    MyShowLoadingDismissCallback(MyShowActivity myShowActivity) {
        activity = myShowActivity;
    }

    @Override
    public boolean handleMessage(Message message) {
        DialogUtils.dismissDialog(activity.mLoadingDialog);
        return false;
    }
}
