/*
 * Click listener that closes its dialog if it is showing. The dialog must be non-null, or onClick
 * throws.
 */
package com.jalvanor.qgy.utils;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    final Dialog dialog;

    DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.isShowing())
            dialog.dismiss();
    }
}
