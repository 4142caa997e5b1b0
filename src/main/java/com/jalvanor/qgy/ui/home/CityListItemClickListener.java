/*
 * Handles taps on the history-city list: the tapped row is highlighted and, when history is
 * non-empty, the city at the same index is selected.
 */
package com.jalvanor.qgy.ui.home;

import android.view.View;
import android.widget.AdapterView;

class CityListItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCityActivity activity;

    CityListItemClickListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.cityAdapter.setSelectedPosition(position);
        if (!activity.historyCities.isEmpty()) {
            activity.selectCity(activity.historyCities.get(position));
        }
    }
}
