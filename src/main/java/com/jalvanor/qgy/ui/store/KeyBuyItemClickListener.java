/*
 * Handles a tap on a hot-city entry in AKeyBuyActivity. It highlights the entry, saves the chosen
 * city to preferences and records it with a timestamp in the city history through buyPresenter. It
 * then opens NewAKeyBuyActivity and finishes the current screen.
 */
package com.jalvanor.qgy.ui.store;

import android.view.View;
import android.widget.AdapterView;

import com.jalvanor.qgy.account.CityLocationHelper;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.LogUtil;
import com.jalvanor.qgy.utils.AppPreferences;

class KeyBuyItemClickListener implements AdapterView.OnItemClickListener {

    final AKeyBuyActivity activity;

    KeyBuyItemClickListener(AKeyBuyActivity activityParam) {
        this.activity = activityParam;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.hotCityAdapter.setSelectedPosition(position);
        // 记录选择的城市
        String selectedCityName = AppState.cityList.get(position);
        CityLocationHelper.isCityMatched(selectedCityName,AppState.cityList);

        AppPreferences.getInstance().setSelectedCity(activity, selectedCityName);
        LogUtil.debug("AKeyBuyActivity："+selectedCityName);
        long time = System.currentTimeMillis();

        activity.buyPresenter.insertHistoryCity(selectedCityName,time);

        AppCommonUtils.startActivityWithBundle(activity, null, NewAKeyBuyActivity.class);

        activity.finish();

    }
}
