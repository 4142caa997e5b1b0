/*
 * Runs the adapter's deletePackage for the row whose holder built the dialog, using the group and
 * child positions recorded at that holder's last bind.
 */
package com.jalvanor.qgy.ui.adapter;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ShopCartAdapter.ChildViewHolder holder;

    DeleteConfirmListener(ShopCartAdapter.ChildViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.adapter.deletePackage(holder.deleteText, holder.groupPosition, holder.childPosition);
    }
}
