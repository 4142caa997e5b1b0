/*
 * Handles the server reply to an add-card request for AddCardActivity. A code of "1" opens the
 * bind-success dialog with the returned entity, and any other code shows the server message as a
 * long toast. The progress dialog is removed on success, on failure and on a network error alike.
 */
package com.jalvanor.qgy.ui.my.card;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.CardDetailEntity;
import com.jalvanor.qgy.service.api.BaseRequest;

class AddCardCallback implements BaseRequest.ResponseListener {
    final AddCardActivity activity;

    AddCardCallback(AddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        this.handleAddResult((CardDetailEntity)response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.removeProgressDialog();
    }

    public void handleAddResult(CardDetailEntity entity) {
        if(entity.getCode().equals("1")) {
            this.activity.showBindSuccessDialog(entity);
        } else {
            this.activity.showToast(entity.getMessage(), Toast.LENGTH_LONG);
        }

        this.activity.removeProgressDialog();
    }
}
