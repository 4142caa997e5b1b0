/*
 * Consumes every group tap by returning true, so tapping a header never expands or collapses a
 * group of the city list.
 */
package com.jalvanor.qgy.ui.home;

import android.view.View;
import android.widget.ExpandableListView;

class CityGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final SelectCityActivity activity;

    CityGroupClickListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
