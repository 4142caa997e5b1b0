/*
 * Handles a pick in the first drop-down tab: it drops the footer text view, stores the row's id as
 * the category filter, updates selection and both tab labels, closes the menu and reloads goods
 * from page one.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.view.View;
import android.widget.AdapterView;

class FirstTabClickListener implements AdapterView.OnItemClickListener {
    private final HomeFragment host;

    public FirstTabClickListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        host.goodsListView.removeFooterView(host.textView);
        host.textView = null;
        host.filterCategory = host.subIds0.get(position);
        host.firstMenuAdapter.setSelectedIndex(position);
        // Row 0 shows the tab's own title from sortNames instead of a sub-name.
        host.dropDownMenu.setTabText(position == 0 ? host.sortNames.get(0) : host.subNames0.get(position));
        host.tab0Text.setText(position == 0 ? host.sortNames.get(0) : host.subNames0.get(position));
        host.dropDownMenu.closeMenu();
        host.pageNum = 1;
        host.loadGoods(547);
    }
}
