/*
 * Third drop-down tab handler, which sets the sort key. One labelled option needs a logged-in
 * user: without login it only shows a toast and closes the menu, leaving label, selection, sort
 * key and page untouched. Any other row applies like the first two tabs.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.view.View;
import android.widget.AdapterView;

class ThirdTabClickListener implements AdapterView.OnItemClickListener {
    private final HomeFragment host;

    public ThirdTabClickListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        host.goodsListView.removeFooterView(host.textView);
        host.textView = null;
        // Row 0 uses sortNames entry 2; the label is computed first because the login check
        // compares it with the restricted option's text.
        String selectedName = position == 0 ? host.sortNames.get(2) : host.subNames2.get(position);
        if ("我的奇豆可兑".equals(selectedName)) {
            if (host.isLoggedIn()) {
                host.dropDownMenu.setTabText(selectedName);
                host.tab2Text.setText(selectedName);
                host.thirdMenuAdapter.setSelectedIndex(position);
                host.filterSortKey = host.subIds2.get(position);
                host.dropDownMenu.closeMenu();
                host.pageNum = 1;
                host.loadGoods(547);
            } else {
                host.showToast("请您先登陆", 2000);
                host.dropDownMenu.closeMenu();
            }
        } else {
            host.dropDownMenu.setTabText(selectedName);
            host.tab2Text.setText(selectedName);
            host.thirdMenuAdapter.setSelectedIndex(position);
            host.filterSortKey = host.subIds2.get(position);
            host.dropDownMenu.closeMenu();
            host.pageNum = 1;
            host.loadGoods(547);
        }
    }
}
