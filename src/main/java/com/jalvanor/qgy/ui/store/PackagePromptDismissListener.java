/*
 * Confirm handler for the parse-failure prompt: it cancels the dialog, then finishes the
 * PackageDetailActivity held by the owning PackageDetailJsonListener.
 */
package com.jalvanor.qgy.ui.store;

import com.hx.create.SweetAlert.SweetAlertDialog;

class PackagePromptDismissListener implements SweetAlertDialog.OnSweetClickListener {
    final PackageDetailJsonListener outer;

    PackagePromptDismissListener(PackageDetailJsonListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {

        sweetAlertDialog.cancel();
        outer.activity.finish();
    }
}
