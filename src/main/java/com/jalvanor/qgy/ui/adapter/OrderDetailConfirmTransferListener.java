/*
 * Handles the confirm button of the coin transfer dialog built by
 * OrderDetailExpandableAdapter.showTransferDialog. It holds the detail id and that dialog. A tap
 * sends the coin-to-card request through OrderApi with the adapter's shared coinCallback, then
 * closes the dialog.
 */
package com.jalvanor.qgy.ui.adapter;

import android.app.Dialog;
import android.view.View;

import com.jalvanor.qgy.service.api.OrderApi;

class OrderDetailConfirmTransferListener implements View.OnClickListener {
    final OrderDetailExpandableAdapter adapter;
    final String orderDetailsId;
    final Dialog dialog;

    OrderDetailConfirmTransferListener(OrderDetailExpandableAdapter orderExpandableAdapter2, String orderDetailsId, Dialog dialog) {
        this.adapter = orderExpandableAdapter2;
        this.orderDetailsId = orderDetailsId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Sends the request, then dismisses the dialog at once. The result arrives later on
        // adapter.coinCallback.
        OrderApi.coinStoreCard(orderDetailsId, adapter.coinCallback);
        dialog.dismiss();
    }
}
