/*
 * Click handler that closes the dialog it was created with; it changes no state on the detail
 * screen.
 */
package com.jalvanor.qgy.ui.integral;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    private final IntegralDetailActivity activity;
    private final Dialog dialog;

    DialogDismissClickListener(IntegralDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
