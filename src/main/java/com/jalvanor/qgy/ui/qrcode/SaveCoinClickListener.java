/*
 * Stores the selected coin quantity and product id in AppPreferences. It then calls consumeCoins
 * with selectedQuantity, as set by CoinSelectListener, and an empty remark.
 */
package com.jalvanor.qgy.ui.qrcode;

import android.app.Dialog;
import android.view.View;

import com.jalvanor.qgy.utils.AppPreferences;

class SaveCoinClickListener implements android.view.View.OnClickListener {
    final QrCodeActivity activity;
    final String productId;
    final String orderType;
    final Dialog dialog;
    
    SaveCoinClickListener(QrCodeActivity activity, String productId, String orderType,
            Dialog dialog) {
        super();
        this.activity = activity;
        this.productId = productId;
        this.orderType = orderType;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // The preferences are written before the request is made, so they hold the choice whatever
        // consumeCoins does. The activity is not finished here.
        AppPreferences.getInstance().setCheckCoinNumber(activity,
                "" + activity.selectedQuantity);
        AppPreferences.getInstance().setPerConsumeCoins(activity, productId);
        activity.consumeCoins(orderType, activity.selectedQuantity + "", productId, "");
        dialog.dismiss();
    }
}
