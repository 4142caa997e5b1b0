/*
 * Closes SearchActivity's confirmation dialog without touching search history; the stored activity
 * reference is not used.
 */
package com.jalvanor.qgy.ui.search;

import com.hx.create.SweetAlert.SweetAlertDialog;

class CancelDialogClickListener implements SweetAlertDialog.OnSweetClickListener {
    final SearchActivity activity;

    CancelDialogClickListener(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        sDialog.cancel();
    }
}
