/*
 * Handles the reply to a delete-card request that CardDeleteListener sends, and reaches the
 * CardDetailActivity through that listener. Code "1" sets RESULT_OK and finishes the detail
 * screen, and other codes show the server message. The progress dialog that the listener opened is
 * removed in every case, including network errors.
 */
package com.jalvanor.qgy.ui.my.card;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.service.api.BaseRequest;

class CardDeleteCallback implements BaseRequest.ResponseListener {
    final CardDeleteListener clickListener;

    CardDeleteCallback(CardDeleteListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(Object response) {
        this.handleDeleteResult((CommontResponseEntity)response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.clickListener.activity.removeProgressDialog();
    }

    public void handleDeleteResult(CommontResponseEntity entity) {
        // Putting the constant first means a null code goes to the message branch instead of
        // throwing.
        if("1".equals(entity.getCode())) {
            this.clickListener.activity.setResult(Activity.RESULT_OK);
            this.clickListener.activity.finish();
        } else {
            this.clickListener.activity.showToast(entity.getMessage(), Toast.LENGTH_LONG);
        }

        this.clickListener.activity.removeProgressDialog();
    }
}
