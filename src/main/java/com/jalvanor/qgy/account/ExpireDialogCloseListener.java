/*
 * Handles the close button of the expired red-packet dialog. It reads DialogHelper.expireDialog at
 * click time and dismisses it only if the dialog exists and is showing.
 */
package com.jalvanor.qgy.account;

import android.view.View;

class ExpireDialogCloseListener implements View.OnClickListener {
    final DialogHelper dialogHelper;

    ExpireDialogCloseListener(DialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    public void onClick(View view) {
        if (this.dialogHelper.expireDialog != null) {
            if (this.dialogHelper.expireDialog.isShowing()) {
                this.dialogHelper.expireDialog.dismiss();
            }
        }
    }
}
