/*
 * Dismisses the adapter's delete confirmation dialog when its cancel-labelled button is pressed;
 * the null and isShowing checks make a click with no showing dialog do nothing.
 */
package com.jalvanor.qgy.ui.adapter;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final ShopCartAdapter.ChildViewHolder holder;

    DeleteCancelListener(ShopCartAdapter.ChildViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (holder.adapter.deleteDialog != null
                && holder.adapter.deleteDialog.isShowing()) {
            holder.adapter.deleteDialog.dismiss();
        }
    }
}
