/*
 * Handles the exit view of the offline-login dialog. It always wipes stored credentials through
 * LoginHelper.clearUserInfo and broadcasts an intent with action "exitLoginAction" before touching
 * the dialog. The PreviewListener's onChanged runs after the dismissal, and only if the dialog was
 * still showing at click time.
 */
package com.jalvanor.qgy.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.jalvanor.qgy.interfaces.camera.PreviewListener;

final class OfflineExitListener implements View.OnClickListener {
    final Activity activity;
    final Dialog dialog;
    final PreviewListener listener;

    OfflineExitListener(Activity activity, Dialog dialog, PreviewListener listener) {
        this.activity = activity;
        this.dialog = dialog;
        this.listener = listener;
    }

    public void onClick(View view) {
        LoginHelper.clearUserInfo();
        Intent intent = new Intent();
        intent.setAction("exitLoginAction");
        activity.sendBroadcast(intent);
        if ((this.dialog != null) && (this.dialog.isShowing())) {
            if ((this.dialog != null) && (this.dialog.isShowing())) {
                this.dialog.dismiss();
            }
            if (this.listener != null) {
                listener.onChanged();
            }
        }
    }
}
