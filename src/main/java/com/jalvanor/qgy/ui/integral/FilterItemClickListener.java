/*
 * Handles a pick in the third drop-down filter menu of the store screen. It always removes the
 * list footer first. It then sets the tab text, the selected index and filterThird, closes the
 * menu and reloads goods from page 1. The "我的奇豆可兑" option does this only for logged-in users;
 * otherwise it toasts a login prompt and just closes the menu.
 */
package com.jalvanor.qgy.ui.integral;

import android.view.View;
import android.widget.AdapterView;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    private final IntegralStoreActivity activity;

    FilterItemClickListener(IntegralStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.listView.removeFooterView(activity.textView);
        this.activity.textView = null;
        // Position 0 shows the menu's default title (menuTitles index 2); other positions show the
        // chosen name from thirdNames.
        String tabText = position == 0 ? this.activity.menuTitles.get(2) : this.activity.thirdNames.get(position);
        // This filter is only available to logged-in users
        if ("我的奇豆可兑".equals(tabText)) {
            if (this.activity.loggedIn) {
                this.activity.dropDownMenu.setTabText(tabText);
                this.activity.menuTab2.setText(tabText);
                this.activity.thirdMenuAdapter.setSelectedIndex(position);
                this.activity.filterThird = this.activity.thirdIds.get(position);
                this.activity.dropDownMenu.closeMenu();
                // pageNum is reset before loadGoodsList("1") so the new filter starts from the
                // first page.
                this.activity.pageNum = 1;
                this.activity.loadGoodsList("1");
            } else {
                this.activity.showToast("请您先登陆", 2000);
                this.activity.dropDownMenu.closeMenu();
            }
        } else {
            this.activity.dropDownMenu.setTabText(tabText);
            this.activity.menuTab2.setText(tabText);
            this.activity.thirdMenuAdapter.setSelectedIndex(position);
            this.activity.filterThird = this.activity.thirdIds.get(position);
            this.activity.dropDownMenu.closeMenu();
            this.activity.pageNum = 1;
            this.activity.loadGoodsList("1");
        }

    }
}
