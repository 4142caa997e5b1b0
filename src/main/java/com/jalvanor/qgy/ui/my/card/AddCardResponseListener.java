/*
 * Handles the reply to a card-binding request for AddCardActivity. A code of "1" opens the
 * bind-success dialog with the returned card, and any other code shows the server message as a
 * long toast. The progress dialog is removed after either result and after a network error.
 */
package com.jalvanor.qgy.ui.my.card;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.CardDetailEntity;
import com.jalvanor.qgy.service.api.BaseRequest;

class AddCardResponseListener implements BaseRequest.ResponseListener {
    final AddCardActivity activity;

    AddCardResponseListener(AddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleCardDetail((CardDetailEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.removeProgressDialog();
    }

    public void handleCardDetail(CardDetailEntity entity) {
        if (entity.getCode().equals("1")) {
            activity.showBindSuccessDialog(entity);
        } else {
            activity.showToast(entity.getMessage(), Toast.LENGTH_LONG);
        }
        activity.removeProgressDialog();
    }
}
