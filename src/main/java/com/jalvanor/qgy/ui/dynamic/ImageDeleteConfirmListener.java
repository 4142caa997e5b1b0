/*
 * On confirming the delete dialog, drops the image at the stored position; the temp-file mapping
 * is removed first because the adapter item, and with it the path, is gone after remove.
 */
package com.jalvanor.qgy.ui.dynamic;

import com.hx.create.SweetAlert.SweetAlertDialog;

class ImageDeleteConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    final AddDynamicActivity activity;

    final int position;

    ImageDeleteConfirmListener(AddDynamicActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        activity.imagePathMap.remove(activity.imageAdapter.getItemAt(position).getPath());
        activity.imageAdapter.remove(position);
        sDialog.dismiss();
    }
}
