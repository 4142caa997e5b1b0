/*
 * Keeps one shared PopupWindow, which is created on first use and reused afterwards.
 */
package com.jalvanor.qgy.utils;

import android.view.View;
import android.widget.PopupWindow;

public class PopupUtil {
    static PopupWindow popupWindow;

    public static PopupWindow showPopup(View contentView, int width, int height) {
        // Only the first call sets the size through the constructor. Later calls replace the
        // content view and size of the same window.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, width, height, true);
        } else {
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
        }
        popupWindow.setFocusable(true);// 设置PopupWindow可获得焦点
        popupWindow.setOutsideTouchable(true);
        // A new listener is set on every call, which replaces the one set before.
        popupWindow.setOnDismissListener(new PopupDismissListener());
        return popupWindow;
    }

    /**
     * Acts only on the window that is passed in, which need not be the shared one. A null window
     * or a window that is not showing is ignored.
     */
    public static void dismissPopup(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

}
