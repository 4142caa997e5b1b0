package com.jalvanor.qgy.ui.integral;

import android.view.View;
import android.widget.AdapterView;

class FiltrateTabClickListener implements AdapterView.OnItemClickListener {
    final IntegralFiltrateActivity activity;

    FiltrateTabClickListener(IntegralFiltrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.itemId = activity.firstIds.get(position);
        activity.firstAdapter.setSelectedIndex(position);
        // Position 0 shows default title 0 instead of an item name.
        activity.dropDownMenu.setTabText(position == 0 ? activity.titles.get(0) : activity.firstNames.get(position));
        activity.dropDownMenu.closeMenu();
        activity.pageNum = 1;
        activity.loadGoods("1");
    }
}
