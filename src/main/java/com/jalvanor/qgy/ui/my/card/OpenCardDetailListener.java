/*
 * Confirm handler for the bind-success dialog built from a CardDetailEntity. It cancels the
 * dialog, opens CardDetailActivity with the new card's id in the "cardId" extra, then finishes
 * AddCardActivity.
 */
package com.jalvanor.qgy.ui.my.card;

import android.app.Activity;
import android.content.Intent;

import com.jalvanor.qgy.entity.CardDetailEntity;
import com.hx.create.SweetAlert.SweetAlertDialog;

class OpenCardDetailListener implements SweetAlertDialog.OnSweetClickListener {
    final AddCardActivity activity;
    final CardDetailEntity entity;

    OpenCardDetailListener(AddCardActivity activity, CardDetailEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.cancel();
        Intent intent = new Intent(this.activity, CardDetailActivity.class);
        intent.putExtra("cardId", this.entity.getData().getCardInfo().getCardId());
        this.activity.startActivity(intent);
        // The detail screen is started before finish, and RESULT_OK is still delivered to the
        // screen that opened AddCardActivity.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
