/*
 * Second drop-down tab handler, parallel to the first: it drops the footer text view, stores the
 * row's id as the sub-category filter, updates selection and labels, closes the menu and reloads
 * goods from page one.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.view.View;
import android.widget.AdapterView;

class SecondTabClickListener implements AdapterView.OnItemClickListener {
    private final HomeFragment host;

    public SecondTabClickListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        host.goodsListView.removeFooterView(host.textView);
        host.textView = null;
        host.filterSubCategory = host.subIds1.get(position);
        host.secondMenuAdapter.setSelectedIndex(position);
        // Row 0 takes sortNames entry 1, the second tab's title.
        host.dropDownMenu.setTabText(position == 0 ? host.sortNames.get(1) : host.subNames1.get(position));
        host.tab1Text.setText(position == 0 ? host.sortNames.get(1) : host.subNames1.get(position));
        host.dropDownMenu.closeMenu();
        host.pageNum = 1;
        host.loadGoods(547);
    }
}
