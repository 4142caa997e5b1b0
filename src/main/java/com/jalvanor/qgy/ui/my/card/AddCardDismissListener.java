package com.jalvanor.qgy.ui.my.card;

import com.hx.create.SweetAlert.SweetAlertDialog;

class AddCardDismissListener implements SweetAlertDialog.OnSweetClickListener {
    final AddCardActivity activity;

    AddCardDismissListener(AddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.cancel();
        this.activity.setResult(-1);
        this.activity.finish();
    }
}
