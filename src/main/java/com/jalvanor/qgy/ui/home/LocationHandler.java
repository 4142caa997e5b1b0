/*
 * Applies location progress to SelectCityActivity's views on the handler's thread. A what of 0
 * shows the in-progress text, and a what of 1 shows the formatted AMapLocation, enables the city
 * row's click and stops locating.
 */
package com.jalvanor.qgy.ui.home;

import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.CityLocationHelper;

class LocationHandler extends Handler {
    final SelectCityActivity activity;

    LocationHandler(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // 开始定位
                activity.locationTv.setText(activity.getString(R.string.zz_dw));
                break;
            case 1:
                // 定位完成
                String location = CityLocationHelper.formatLocation((AMapLocation) msg.obj);
                activity.locationTv.setText(location);
                activity.cityLayout.setOnClickListener(activity);
                activity.stopLocation();
                break;
            default:
                break;
        }
    }
}
