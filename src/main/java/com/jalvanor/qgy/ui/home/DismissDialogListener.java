/*
 * Click handler that closes a MainActivity dialog. Only when the dialog exists and is still
 * showing does it save the first-in preference as "1" and dismiss it, so later clicks do nothing.
 */
package com.jalvanor.qgy.ui.home;

import android.app.Dialog;
import android.view.View;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.utils.AppPreferences;

class DismissDialogListener implements View.OnClickListener {

    final MainActivity activity;
    final Dialog dialog;

    DismissDialogListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null && dialog.isShowing()) {
            AppPreferences.getInstance().setFirstIn(MyApplication.instance, "1");
            dialog.dismiss();
        }
    }
}
