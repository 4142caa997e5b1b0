/*
 * Handles the store button of a scan result. Type "3001" opens StoreDetailActivity with from_card
 * and store_id extras; any other type finishes the activity.
 */
package com.jalvanor.qgy.ui.qrcode;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.ui.store.StoreDetailActivity;

class StoreDetailClickListener implements android.view.View.OnClickListener {
    final QrCodeActivity activity;
    final String type;
    final String storeId;
    final Dialog dialog;
    
    StoreDetailClickListener(QrCodeActivity activity, String type, String storeId, Dialog dialog) {
        super();
        this.activity = activity;
        this.type = type;
        this.storeId = storeId;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // The comparison ignores case. Only this branch dismisses the dialog, and it keeps this
        // activity open behind the new screen.
        if (type.equalsIgnoreCase("3001")) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("from_card", true);
            bundle.putString("store_id", storeId);
            Intent intent = new Intent(activity, StoreDetailActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            dialog.dismiss();
        } else if (type.equalsIgnoreCase("1")) {
            // Both remaining branches finish the activity without dismissing the dialog
            // explicitly.
            activity.finish();
        } else {
            activity.finish();
        }
    }
}
