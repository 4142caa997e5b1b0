/*
 * Click listener that only dismisses the dialog passed to its constructor, and touches neither the
 * activity nor any request.
 */
package com.jalvanor.qgy.ui.my.card;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    final CardDetailActivity activity;
    final Dialog dialog;

    CloseDialogListener(CardDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
