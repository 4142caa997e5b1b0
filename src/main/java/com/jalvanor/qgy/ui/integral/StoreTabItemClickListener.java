package com.jalvanor.qgy.ui.integral;

import android.view.View;
import android.widget.AdapterView;

class StoreTabItemClickListener implements AdapterView.OnItemClickListener {
    final IntegralStoreActivity activity;

    StoreTabItemClickListener(IntegralStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer text view is removed and the field set to null before reloading, so the new
        // list starts without the previous footer.
        activity.listView.removeFooterView(activity.textView);
        activity.textView = null;
        activity.filterFirst = activity.firstIds.get(position);
        activity.firstMenuAdapter.setSelectedIndex(position);
        // Position 0 uses the default title menuTitles.get(0) for both labels; firstNames and
        // firstIds must share indices.
        activity.dropDownMenu.setTabText(position == 0 ? activity.menuTitles.get(0) : activity.firstNames.get(position));
        activity.menuTab0.setText(position == 0 ? activity.menuTitles.get(0) : activity.firstNames.get(position));
        activity.dropDownMenu.closeMenu();
        activity.pageNum = 1;
        activity.loadGoodsList("1");
    }
}
