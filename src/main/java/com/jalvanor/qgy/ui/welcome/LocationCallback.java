/*
 * Location listener for the welcome screen. A callback with a non-null location and error code 0
 * saves longitude, latitude, city and address to preferences. Every callback stops the helper, so
 * each start saves at most one result.
 */
package com.jalvanor.qgy.ui.welcome;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jalvanor.qgy.utils.LocationHelper;
import com.jalvanor.qgy.utils.AppPreferences;

class LocationCallback implements AMapLocationListener {
    final GuideActivity activity;
    final LocationHelper locator;

    LocationCallback(GuideActivity activity,
                     LocationHelper locator) {
        this.activity = activity;
        this.locator = locator;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null location or a nonzero error code saves nothing, so earlier saved values stay.
        if (location != null && location.getErrorCode() == 0) {
        //保存经纬度
        AppPreferences.getInstance().setLonPosition(this.activity,
                location.getLongitude());
        AppPreferences.getInstance().setLatPosition(this.activity,
                location.getLatitude());
        //保存城市信息
        AppPreferences.getInstance().setLocatedCity(this.activity,
                location.getCity());
        //保存地址
        AppPreferences.getInstance().setLocationAddress(this.activity,
                location.getAddress());
        }
        this.locator.stop();
    }
}
