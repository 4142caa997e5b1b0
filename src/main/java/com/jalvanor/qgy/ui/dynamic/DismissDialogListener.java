/*
 * Cancel action of the delete-conversation prompt; it only dismisses the dialog, touches no list
 * or adapter, and never reads the stored outer listener.
 */
package com.jalvanor.qgy.ui.dynamic;

import com.hx.create.SweetAlert.SweetAlertDialog;

class DismissDialogListener implements SweetAlertDialog.OnSweetClickListener {
    final DynamicMessageItemLongClickListener outer;

    DismissDialogListener(DynamicMessageItemLongClickListener dynamicMessageItemLongClickListener) {
        outer = dynamicMessageItemLongClickListener;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }
}
