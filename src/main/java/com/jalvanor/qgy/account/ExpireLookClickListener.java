/*
 * Handles the look view of the expired red-packet dialog by calling MainActivity.lookRedPackage.
 * It does nothing when the context is not a MainActivity, and it never dismisses the dialog.
 */
package com.jalvanor.qgy.account;

import android.content.Context;
import android.view.View;

import com.jalvanor.qgy.ui.home.MainActivity;

class ExpireLookClickListener implements View.OnClickListener {
    final DialogHelper dialogHelper;
    final Context context;

    ExpireLookClickListener(DialogHelper dialogHelper, Context context) {
        this.dialogHelper = dialogHelper;
        this.context = context;
    }

    public void onClick(View view) {
        if (this.context instanceof MainActivity) {
            ((MainActivity) this.context).lookRedPackage();
        }
    }
}
