package com.jalvanor.qgy.ui.integral;

import android.view.View;
import android.widget.AdapterView;

class FiltrateFilterItemListener implements AdapterView.OnItemClickListener {
    final IntegralFiltrateActivity activity;

    FiltrateFilterItemListener(IntegralFiltrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String tabTitle;
        // Position 0 labels the tab with the menu's third default title rather than an item name.
        // Other positions use thirdNames, which must line up index by index with thirdIds.
        if (position == 0) {
            tabTitle = activity.titles.get(2);
        } else {
            tabTitle = activity.thirdNames.get(position);
        }
        // Only the title equal to this literal requires login. When loggedIn is false, a login
        // prompt shows and the menu closes, while classifyId, the selection and pageNum stay as
        // they were.
        if ("我的奇豆可兑".equals(tabTitle)) {
            if (activity.loggedIn) {
                activity.classifyId = activity.thirdIds.get(position);
                activity.thirdAdapter.setSelectedIndex(position);
                activity.dropDownMenu.setTabText(
                        tabTitle);
                activity.dropDownMenu.closeMenu();
                // pageNum is reset to 1 before loadGoods("1"), so the reload starts from the first
                // page.
                activity.pageNum = 1;
                activity.loadGoods("1");
            } else {
                activity.showToast("请您先登陆", 2000);
                activity.dropDownMenu.closeMenu();
            }
        } else {
            activity.classifyId = activity.thirdIds.get(position);
            activity.thirdAdapter.setSelectedIndex(position);
            activity.dropDownMenu.setTabText(
                    tabTitle);
            activity.dropDownMenu.closeMenu();
            activity.pageNum = 1;
            activity.loadGoods("1");
        }
    }
}
