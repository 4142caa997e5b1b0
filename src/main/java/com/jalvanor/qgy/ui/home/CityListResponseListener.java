/*
 * Receives the city-list reply, replaces the shared AppState.cityList with each returned city's
 * area name, then asks the activity to load hot cities. Error replies are ignored.
 */
package com.jalvanor.qgy.ui.home;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.entity.City;
import com.jalvanor.qgy.entity.CityEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.LogUtil;

class CityListResponseListener implements BaseRequest.ResponseListener {
    final SelectCityActivity activity;

    CityListResponseListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object jo) {
        handleCityResult((CityEntity) jo);
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    /**
     * 处理解析城市列表数据
     *
     * @param cityEntity
     */
    public void handleCityResult(CityEntity cityEntity) {
        LogUtil.debug("city result:" + cityEntity.getData());
        try {
            // Any code other than "1" leaves the previous AppState.cityList untouched and skips
            // loadHotCities.
            if ("1".equals(cityEntity.getCode())) {
                // Clearing first keeps repeated replies from appending duplicate names.
                AppState.cityList.clear();
                for (City city : cityEntity.getData()) {
                    String name = city.getAreaName();
                    AppState.cityList.add(name);
                }
                activity.loadHotCities();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
