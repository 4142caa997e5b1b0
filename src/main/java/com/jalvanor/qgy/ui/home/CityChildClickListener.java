/*
 * Turns a tap on a city row of the expandable list into a selection, using the name stored under
 * the "child" key of that row's map in childData.
 */
package com.jalvanor.qgy.ui.home;

import android.view.View;
import android.widget.ExpandableListView;

class CityChildClickListener implements ExpandableListView.OnChildClickListener {
    final SelectCityActivity activity;

    CityChildClickListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        activity.selectCity(activity.childData.get(groupPosition).get(childPosition).get("child"));
        return true;
    }
}
