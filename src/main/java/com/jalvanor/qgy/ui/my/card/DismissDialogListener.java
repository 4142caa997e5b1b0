/*
 * Click listener on the password ConfirmDialog of CardDetailActivity that dismisses the dialog
 * without reading the input, so no delete request is sent. PasswordVerifyListener handles the
 * confirming path.
 */
package com.jalvanor.qgy.ui.my.card;

import android.view.View;

import com.jalvanor.qgy.widget.ConfirmDialog;

class DismissDialogListener implements View.OnClickListener {
    final CardDetailActivity activity;
    final ConfirmDialog passwordDialog;

    DismissDialogListener(CardDetailActivity activity, ConfirmDialog passwordDialog) {
        this.activity = activity;
        this.passwordDialog = passwordDialog;
    }

    @Override
    public void onClick(View view) {
        this.passwordDialog.dismiss();
    }
}
