/*
 * Click listener that closes its dialog only when the reference is non-null and the dialog is
 * showing, so a null dialog makes clicks do nothing.
 */
package com.jalvanor.qgy.utils;

import android.app.Dialog;
import android.view.View;

final class NullSafeDismissListener implements View.OnClickListener {

    final Dialog dialog;

    NullSafeDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
