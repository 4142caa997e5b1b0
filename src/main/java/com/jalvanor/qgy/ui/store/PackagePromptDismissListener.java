package com.jalvanor.qgy.ui.store;

import com.hx.create.SweetAlert.SweetAlertDialog;

class PackagePromptDismissListener implements SweetAlertDialog.OnSweetClickListener {
    final PackageDetailJsonListener outer;

    PackagePromptDismissListener(PackageDetailJsonListener paramOuter) {
        this.outer = paramOuter;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {

        sweetAlertDialog.cancel();
        outer.activity.finish();
    }
}
