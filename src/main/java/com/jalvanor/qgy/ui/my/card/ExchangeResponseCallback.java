/*
 * Handles the ticket-exchange reply. On code "1" it builds and shows a SweetAlertDialog of type 3,
 * whose confirm button reloads the card detail and whose cancel button only closes it. Other codes
 * show the server message as a long toast. Network errors are ignored.
 */
package com.jalvanor.qgy.ui.my.card;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.hx.create.SweetAlert.SweetAlertDialog;

class ExchangeResponseCallback implements BaseRequest.ResponseListener {
    final ExchangeClickListener clickListener;

    ExchangeResponseCallback(ExchangeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(Object response) {
        this.handleExchangeResult((CommontResponseEntity)response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    public void handleExchangeResult(CommontResponseEntity entity) {
        if("1".equals(entity.getCode())) {
            // The division runs before the string concatenation and uses whole numbers, so 25
            // tickets at a rate of 10 gives the text "2" followed by the resource string, and the
            // remainder is dropped.
            SweetAlertDialog resultDialog = (new SweetAlertDialog(this.clickListener.activity, 3)).setTitleText(this.clickListener.activity.getString(R.string.ts)).setContentText(this.clickListener.ticketCount / this.clickListener.exchangeRate + this.clickListener.activity.getString(R.string.jfydrndzh)).setConfirmText(this.clickListener.activity.getString(R.string.ck)).setCancelText(this.clickListener.activity.getString(R.string.qr));
            resultDialog.setConfirmClickListener(new ExchangeConfirmListener(this));
            resultDialog.setCancelClickListener(new ExchangeCancelListener(this));
            resultDialog.show();
        } else {
            this.clickListener.activity.showToast(entity.getMessage(), Toast.LENGTH_LONG);
        }

    }
}
