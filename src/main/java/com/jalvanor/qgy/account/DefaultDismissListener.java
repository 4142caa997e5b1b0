/*
 * Dismiss callback set by showSharePopup; it calls dismissPopup on the manager's window, which
 * skips a window that is no longer showing.
 */
package com.jalvanor.qgy.account;

import android.widget.PopupWindow;

class DefaultDismissListener implements PopupWindow.OnDismissListener {
    final ShareManager manager;

    DefaultDismissListener(ShareManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss() {
        manager.dismissPopup(manager.popupWindow);
    }
}
