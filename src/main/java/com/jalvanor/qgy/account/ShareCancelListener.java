/*
 * Cancel-button handler for the popup from showSharePopup; it closes the manager's current window
 * through dismissPopup, which ignores a hidden one.
 */
package com.jalvanor.qgy.account;

import android.view.View;

class ShareCancelListener implements View.OnClickListener {
    final ShareManager manager;

    ShareCancelListener(ShareManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        manager.dismissPopup(manager.popupWindow);
    }
}
