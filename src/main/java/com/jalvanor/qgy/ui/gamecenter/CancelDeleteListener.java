/*
 * Dismisses the fragment's delete dialog when its cancel-labelled button is pressed; it does
 * nothing if deleteDialog is null or already hidden.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final ShopCartFragment owner;

    CancelDeleteListener(ShopCartFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.deleteDialog != null && owner.deleteDialog.isShowing()) {
            owner.deleteDialog.dismiss();
        }
    }
}
