/*
 * Handles the delete dialog's ok-labelled button by calling cartAdapter.deleteInvalidPackages();
 * the dialog then closes through the usual AlertDialog button behaviour.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ShopCartFragment owner;

    DeleteConfirmListener(ShopCartFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.cartAdapter.deleteInvalidPackages();
    }
}
