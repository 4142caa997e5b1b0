/*
 * Sends the coin-to-member-card request for one order detail, with the adapter's shared
 * coinCallback handling the reply. It closes the prompt straight away instead of waiting for that
 * reply.
 */
package com.jalvanor.qgy.ui.adapter;

import android.app.Dialog;
import android.view.View;

import com.jalvanor.qgy.service.api.OrderApi;

class ConfirmTransferListener implements View.OnClickListener {
    final OrderExpandableAdapter outer;
    final String    orderDetailsId;
    final Dialog    dialog;

    ConfirmTransferListener(OrderExpandableAdapter outer, String orderDetailsId, Dialog dialog) {
        this.outer = outer;
        this.orderDetailsId = orderDetailsId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        OrderApi.coinStoreCard(orderDetailsId, outer.coinCallback);
        dialog.dismiss();
    }
}
