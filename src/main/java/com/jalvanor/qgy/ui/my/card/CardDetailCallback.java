/*
 * Fills CardDetailActivity from the card-detail reply. On code "1" it stores the card info, writes
 * the store name, holder, card number and both counts into the views, records the card type and
 * updates the bind button. It then starts a separate thread for the background image. The loading
 * dialog is dismissed on every path, including network errors.
 */
package com.jalvanor.qgy.ui.my.card;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.CardDetailEntity;
import com.jalvanor.qgy.service.api.BaseRequest;

class CardDetailCallback implements BaseRequest.ResponseListener {
    final CardDetailActivity activity;

    CardDetailCallback(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        this.handleDetailResult((CardDetailEntity)response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.loadingDialog.dismiss();
    }

    public void handleDetailResult(CardDetailEntity entity) {
        if(entity.getCode().equals("1")) {
            // cardInfo is stored first because BackgroundImageLoader and ExchangeClickListener
            // later read it from the activity.
            this.activity.cardInfo = entity.getData().getCardInfo();
            this.activity.mTitle.setText(entity.getData().getCardInfo().getCardStoreName());
            this.activity.mCkr.setText(this.activity.getString(R.string.ckr) + entity.getData().getCardInfo().getCardUserName());
            this.activity.mNum.setText(this.activity.getString(R.string.kh) + entity.getData().getCardInfo().getCardNum());
            // Appending an empty string turns the count into text for setText, so 25 becomes "25".
            this.activity.mBNum.setText(entity.getData().getCardInfo().getCardGameCurrency() + "");
            this.activity.mPNum.setText(entity.getData().getCardInfo().getCardTicketCount() + "");
            this.activity.cardType = entity.getData().getCardInfo().getCardType();
            this.activity.updateBindButton(this.activity.cardType);
            // The thread is only created here and starts after the prompt check, so
            // showQdToJifenDialog runs before any image loading begins.
            Thread imageThread = new Thread(new BackgroundImageLoader(this));
            // Both conditions must hold: 30 tickets on a card with status 0 gives no prompt, and 0
            // tickets with status 1 gives none either.
            if(entity.getData().getCardInfo().getCardTicketCount() > 0 && entity.getData().getCardInfo().getCardStatus() == 1) {
                this.activity.showQdToJifenDialog(entity.getData().getCardInfo().getExchangeRate(), entity.getData().getCardInfo().getCardTicketCount());
            }

            imageThread.start();
        } else {
            this.activity.showToast(entity.getMessage(), Toast.LENGTH_LONG);
        }

        this.activity.loadingDialog.dismiss();
    }
}
