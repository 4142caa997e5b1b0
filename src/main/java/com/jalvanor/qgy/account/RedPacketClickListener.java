/*
 * Handles the "my" view of the red-packet dialog. It closes the dialog held in
 * DialogHelper.redPacketDialog if that dialog is showing, then calls MainActivity.openMyRedPackage
 * when the context is a MainActivity. With any other context, the click only dismisses.
 */
package com.jalvanor.qgy.account;

import android.content.Context;
import android.view.View;

import com.jalvanor.qgy.ui.home.MainActivity;

class RedPacketClickListener implements View.OnClickListener {
    final DialogHelper dialogHelper;
    final Context context;

    RedPacketClickListener(DialogHelper dialogHelper, Context context) {
        this.dialogHelper = dialogHelper;
        this.context = context;
    }

    public void onClick(View view) {
        if (this.dialogHelper.redPacketDialog != null) {
            if (this.dialogHelper.redPacketDialog.isShowing()) {
                this.dialogHelper.redPacketDialog.dismiss();
            }
        }
        if (this.context instanceof MainActivity) {
            ((MainActivity) this.context).openMyRedPackage();
        }
    }
}
