/*
 * Click handler for the delete control on the address edit screen; it opens a two-button prompt
 * whose cancel and confirm clicks go to CancelDeleteListener and ConfirmDeleteListener.
 */
package com.jalvanor.qgy.ui.my.addresses;

import android.view.View;

import com.jalvanor.qgy.R;

/**
 * 删除地址 监听器
 */
class DeleteAddressClickListener implements View.OnClickListener {

    final EditAddressActivity activity;

    DeleteAddressClickListener(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both button listeners receive this object so they can reach the activity through its
        // activity field.
        activity.showPromptDialog(activity.getString(R.string.ts),
                activity.getString(R.string.qrsc),
                activity.getString(R.string.qr),
                activity.getString(R.string.cancel), new CancelDeleteListener(this), new ConfirmDeleteListener(this));

    }

}
