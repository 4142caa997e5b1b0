/*
 * Handles the retry view of the offline-login dialog from LoginHelper.showOfflineLoginDialog. It
 * runs LoginHelper.autoLogin for the activity, which is reachable only from this package, and then
 * closes the dialog.
 */
package com.jalvanor.qgy.account;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class AgainLoginListener implements View.OnClickListener {
    final Activity activity;
    final Dialog dialog;

    AgainLoginListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // autoLogin runs before the dismissal, so the dialog closes even when autoLogin only shows
        // the no-network toast.
        LoginHelper.autoLogin(activity);
        if ((this.dialog != null) && (this.dialog.isShowing())) {
            this.dialog.dismiss();
        }
    }
}
