package com.jalvanor.qgy.account;

import android.widget.PopupWindow;

/**
 * Routes dismissal through dismissPopup, which acts only while the popup is showing.
 */
class ShareDismissListenerB implements PopupWindow.OnDismissListener {
    final ShareManager manager;

    ShareDismissListenerB(ShareManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss() {
        manager.dismissPopup(manager.popupWindow);
    }
}
