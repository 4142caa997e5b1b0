/*
 * Confirm handler for the delete prompt on CardDetailActivity: it shows a progress dialog, then
 * asks cardService to delete the activity's current cardId, and CardDeleteCallback handles the
 * reply.
 */
package com.jalvanor.qgy.ui.my.card;

import com.jalvanor.qgy.R;
import com.hx.create.SweetAlert.SweetAlertDialog;

class CardDeleteListener implements SweetAlertDialog.OnSweetClickListener {
    final CardDetailActivity activity;

    CardDeleteListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        this.activity.showProgressDialog(this.activity.getString(R.string.ts));
        this.activity.cardService.deleteCard(this.activity.cardId, new CardDeleteCallback(this));
    }
}
