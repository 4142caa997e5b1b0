/*
 * Confirm handler for the load-failure prompt: it cancels the dialog, then finishes the
 * PackageDetailActivity reached through the owning PackageDetailLoadListener.
 */
package com.jalvanor.qgy.ui.store;

import com.hx.create.SweetAlert.SweetAlertDialog;

class PackagePromptCloseListener implements SweetAlertDialog.OnSweetClickListener {
    final PackageDetailLoadListener outer;

    PackagePromptCloseListener(PackageDetailLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.cancel();
        outer.activity.finish();
    }
}
