package com.jalvanor.qgy.ui.integral;

import com.hx.create.SweetAlert.SweetAlertDialog;

class SearchDialogCancelListener implements SweetAlertDialog.OnSweetClickListener {
    final IntegralSearchActivity activity;

    SearchDialogCancelListener(IntegralSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancel only dismisses the dialog. Search history is left untouched.
     */
    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.cancel();
    }
}
