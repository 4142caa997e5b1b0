/*
 * Confirm handler for the time-coin dialog. It checks that the scanned coin count is a number,
 * stores it in preferences and starts consumption through the activity. It then restarts scanning
 * and closes the dialog without waiting for the reply.
 */
package com.jalvanor.qgy.ui.qrcode;

import android.app.Dialog;
import android.view.View;

import com.jalvanor.qgy.utils.AppPreferences;

class TimeConfirmClickListener implements View.OnClickListener {

    final QrCodeActivity activity;
    final String queryString;
    final String coinCount;
    final Dialog dialog;

    TimeConfirmClickListener(QrCodeActivity activity, String coinCount, String queryString, Dialog dialog) {
        this.activity = activity;
        this.coinCount = coinCount;
        this.queryString = queryString;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        int quantity;
        // A non-numeric count, such as an empty CC value, skips the request and only resumes
        // scanning.
        try {
            quantity = Integer.valueOf(coinCount);
        } catch (NumberFormatException e) {
            activity.restartCamera();
            dialog.dismiss();
            return;
        }
        AppPreferences.getInstance().setCheckCoinNumber(activity,
                coinCount + "");
        AppPreferences.getInstance().setPerConsumeCoins(activity,
                coinCount);
        activity.selectedQuantity = quantity;
        // Passes the parsed quantity as the consumed amount, the raw count, and an empty action
        // type so that CoinConsumeCallback shows a result; for example, CC=5 sends 5.
        activity.consumeCoins(queryString, activity.selectedQuantity + "", coinCount,
                "");
        activity.restartCamera();
        dialog.dismiss();

    }
}
