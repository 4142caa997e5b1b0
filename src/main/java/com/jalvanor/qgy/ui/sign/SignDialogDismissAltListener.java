/*
 * Click listener that only dismisses the dialog it was built with; the activity reference is kept
 * but not used in the click.
 */
package com.jalvanor.qgy.ui.sign;

import android.app.Dialog;
import android.view.View;

class SignDialogDismissAltListener implements View.OnClickListener {
    /**
     * Held alongside the dialog, though onClick reads only the dialog.
     */
    final SignActivity activity;
    final Dialog dialog;

    SignDialogDismissAltListener(SignActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
