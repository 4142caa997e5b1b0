/*
 * Holds the menu it belongs to, and every tap calls closeMenu on it without checking whether the
 * menu is open.
 */
package com.jalvanor.qgy.widget;

import android.view.View;

/**
 * A tap on the dimmed area below an open drop-down menu closes the menu.
 */
class MaskClickListener implements View.OnClickListener {
    final DropDownMenu menu;

    MaskClickListener(DropDownMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.closeMenu();
    }
}
