/*
 * Click listener that closes a dialog: on any click it dismisses the dialog given at construction,
 * ignoring the clicked view.
 */
package com.jalvanor.qgy.ui.sign;

import android.app.Dialog;
import android.view.View;

class SignDialogDismissListener implements View.OnClickListener {
    final SignActivity activity;
    final Dialog dialog;

    SignDialogDismissListener(SignActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }

}
