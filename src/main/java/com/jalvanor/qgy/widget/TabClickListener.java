/*
 * Keeps the menu and its own tab view, and on every tap passes that stored tab, not the clicked
 * view v, to switchTab.
 */
package com.jalvanor.qgy.widget;

import android.view.View;

/**
 * A tap on a drop-down menu tab opens its popup, or closes the menu when that tab is already open.
 */
class TabClickListener implements View.OnClickListener {
    final DropDownMenu menu;
    final View tab;

    TabClickListener(DropDownMenu menu, View tab) {
        this.menu = menu;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        menu.switchTab(tab);
    }
}
