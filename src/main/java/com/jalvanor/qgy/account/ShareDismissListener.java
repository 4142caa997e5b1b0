/*
 * Hands a PopupWindow's dismiss event back to the ShareManager that owns the popup, passing that
 * manager's popupWindow field.
 */
package com.jalvanor.qgy.account;

import android.widget.PopupWindow;

/**
 * Routes dismissal through dismissPopup, which acts only while the popup is showing.
 */
class ShareDismissListener implements PopupWindow.OnDismissListener {
    final ShareManager manager;

    ShareDismissListener(ShareManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss() {
        manager.dismissPopup(manager.popupWindow);
    }
}
