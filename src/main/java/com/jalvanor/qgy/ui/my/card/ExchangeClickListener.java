/*
 * Click handler for the exchange prompt that sends the card id and the full ticket count, as text,
 * to CardService.exchangeTicket. It closes the prompt at once instead of waiting for
 * ExchangeResponseCallback, which reads the stored count and rate.
 */
package com.jalvanor.qgy.ui.my.card;

import android.app.Dialog;
import android.view.View;

import com.jalvanor.qgy.service.api.CardService;

class ExchangeClickListener implements View.OnClickListener {
    final CardDetailActivity activity;
    final int ticketCount;
    final int exchangeRate;
    final Dialog dialog;

    ExchangeClickListener(CardDetailActivity activity, int ticketCount, int exchangeRate, Dialog dialog) {
        this.activity = activity;
        this.ticketCount = ticketCount;
        this.exchangeRate = exchangeRate;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        (new CardService()).exchangeTicket(this.activity.cardInfo.getCardId(), this.ticketCount + "", new ExchangeResponseCallback(this));
        this.dialog.dismiss();
    }
}
