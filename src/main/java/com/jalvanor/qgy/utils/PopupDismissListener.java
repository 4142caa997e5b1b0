/*
 * Whenever a popup fires its dismiss event, this also dismisses the single popup held by
 * PopupUtil.
 */
package com.jalvanor.qgy.utils;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    @Override
    public void onDismiss() {
        PopupUtil.popupWindow.dismiss();
    }

}
