/*
 * Highlights the tapped row and selects the city at the same index in AppState.cityList, so row
 * order must match that list as the city-list reply filled it.
 */
package com.jalvanor.qgy.ui.home;

import android.view.View;
import android.widget.AdapterView;

import com.jalvanor.qgy.config.AppState;

class CityNameItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCityActivity activity;

    CityNameItemClickListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.cityAdapter.setSelectedPosition(position);
        activity.selectCity(AppState.cityList.get(position));
    }
}
