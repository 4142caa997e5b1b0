package com.jalvanor.qgy.ui.welcome;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jalvanor.qgy.utils.LocationHelper;
import com.jalvanor.qgy.utils.PreferenceManager2;

/**
 * Saves the first fix it receives and then stops locating, so each call to startLocating records
 * one position.
 */
class LocationCallback implements AMapLocationListener {
    final GuideActivity activity;
    final LocationHelper locator;

    LocationCallback(GuideActivity paramWelcomeActivity,
                     LocationHelper paramLocationHelper) {
        this.activity = paramWelcomeActivity;
        this.locator = paramLocationHelper;
    }

    @Override
    public void onLocationChanged(AMapLocation paramAMapLocation) {
        if (paramAMapLocation != null && paramAMapLocation.getErrorCode() == 0) {
        //保存经纬度
        PreferenceManager2.getInstance().setLonPosition(this.activity,
                paramAMapLocation.getLongitude());
        PreferenceManager2.getInstance().setLatPosition(this.activity,
                paramAMapLocation.getLatitude());
        //保存城市信息
        PreferenceManager2.getInstance().setLocatedCity(this.activity,
                paramAMapLocation.getCity());
        //保存地址
        PreferenceManager2.getInstance().setLocationAddress(this.activity,
                paramAMapLocation.getAddress());
        }
        // Stopping here makes this a one-shot lookup.
        this.locator.stop();
    }
}
