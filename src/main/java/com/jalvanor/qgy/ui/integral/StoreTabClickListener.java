/*
 * Handles a pick in the second drop-down filter menu of the store screen. It removes the list
 * footer, sets filterSecond and the selected index, updates both tab labels, closes the menu and
 * reloads goods from page 1.
 */
package com.jalvanor.qgy.ui.integral;

import android.view.View;
import android.widget.AdapterView;

class StoreTabClickListener implements AdapterView.OnItemClickListener {
    private final IntegralStoreActivity activity;

    StoreTabClickListener(IntegralStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.listView.removeFooterView(activity.textView);
        this.activity.textView = null;

        this.activity.filterSecond = this.activity.secondIds.get(position);
        this.activity.secondMenuAdapter.setSelectedIndex(position);
        // Position 0 shows the default title from menuTitles index 1 rather than a name from
        // secondNames.
        this.activity.dropDownMenu.setTabText(position == 0 ? this.activity.menuTitles.get(1) : this.activity.secondNames.get(position));

        this.activity.menuTab1.setText(position == 0 ? this.activity.menuTitles.get(1) : this.activity.secondNames.get(position));

        this.activity.dropDownMenu.closeMenu();
        this.activity.pageNum = 1;
        this.activity.loadGoodsList("1");

    }
}
