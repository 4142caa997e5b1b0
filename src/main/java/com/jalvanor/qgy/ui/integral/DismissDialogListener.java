/*
 * Click handler that dismisses the dialog given at construction; clicking does nothing else.
 */
package com.jalvanor.qgy.ui.integral;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final IntegralDetailActivity activity;
    final Dialog dialog;

    DismissDialogListener(IntegralDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
