/*
 * Handler for CardListActivity that reloads cards through loadCardsIfLoggedIn on message 1, the
 * code CardListQrCodeCallback posts after expiry. Other codes do nothing further.
 */
package com.jalvanor.qgy.ui.my.card;

import android.os.Handler;
import android.os.Message;

class CardListRefreshHandler extends Handler {
    final CardListActivity activity;

    CardListRefreshHandler(CardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if(message.what == 1) {
            this.activity.loadCardsIfLoggedIn();
        }

    }
}
