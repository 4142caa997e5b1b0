package com.jalvanor.qgy.ui.integral;

import android.view.View;
import android.widget.AdapterView;

class FiltrateSortClickListener implements AdapterView.OnItemClickListener {
    final IntegralFiltrateActivity activity;

    FiltrateSortClickListener(IntegralFiltrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.sortId = activity.secondIds.get(position);
        activity.secondAdapter.setSelectedIndex(position);
        activity.dropDownMenu.setTabText(
                position == 0 ? activity.titles.get(1) : activity.secondNames.get(position));
        activity.dropDownMenu.closeMenu();
        // Changing the sort order restarts paging at page 1 and replaces the list.
        activity.pageNum = 1;
        activity.loadGoods("1");
    }
}
