/*
 * Confirm handler for an AddCardActivity dialog that cancels the dialog, reports a result to the
 * calling screen and closes the activity.
 */
package com.jalvanor.qgy.ui.my.card;

import android.app.Activity;

import com.hx.create.SweetAlert.SweetAlertDialog;

class AddCardDismissListener implements SweetAlertDialog.OnSweetClickListener {
    final AddCardActivity activity;

    AddCardDismissListener(AddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.cancel();
        // The result is set before finish so the caller receives RESULT_OK.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
