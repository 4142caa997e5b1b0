/*
 * Closes the full-screen coin-count dialog from its close icon. The null and isShowing checks make
 * a tap on an already closed dialog do nothing.
 */
package com.jalvanor.qgy.ui.adapter;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final OrderExpandableAdapter outer;
    final Dialog               dialog;

    DismissDialogListener(OrderExpandableAdapter outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
