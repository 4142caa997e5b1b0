/*
 * Sends a dialog's cancel event and any of its button clicks to one run() that finishes the held
 * Activity, so one instance can be registered for both events or posted as a Runnable.
 */
package com.jalvanor.qgy.interfaces.callbacks;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Description:对话框的监听器，点击或取消对话框时关闭Activity
 */
public final class DialogExitListener implements DialogInterface.OnCancelListener,
        DialogInterface.OnClickListener, Runnable {

    private final Activity activity;

    public DialogExitListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        run();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        run();
    }

    @Override
    public void run() {
        activity.finish();
    }
}
