/*
 * Volley listener for the hot-city request. When the response code is "1", it replaces the shared
 * AppState city list with the area names from the response, keeping their order. Error responses
 * are ignored and leave the list as it was.
 */
package com.jalvanor.qgy.ui.welcome;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.entity.City;
import com.jalvanor.qgy.entity.CityEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.LogUtil;

class CityListCallback implements BaseRequest.ResponseListener {
    final GuideActivity activity;

    CityListCallback(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(Object response) {
        onCityListReceived((CityEntity) response);
    }

    public void onCityListReceived(CityEntity cityEntity) {
        LogUtil.debug("city result:" + cityEntity.getData().toString());
        try {
            if ("1".equals(cityEntity.getCode())) {
                // Clearing first means a repeated request replaces the names instead of adding
                // duplicates.
                AppState.cityList.clear();
                for (City temp : cityEntity.getData()) {
                    String cityName = temp.getAreaName();
                    AppState.cityList.add(cityName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
