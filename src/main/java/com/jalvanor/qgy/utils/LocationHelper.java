/*
 * Wraps one AMap location client built on the application context; the constructor sets its
 * options, including battery-saving mode, before any listener is set. setLocationListener, start
 * and stop each pass straight to the client, and stop calls its onDestroy.
 */
package com.jalvanor.qgy.utils;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jalvanor.qgy.application.MyApplication;

public class LocationHelper {

    private AMapLocationClient locationClient = null;

    private AMapLocationClientOption locationOption = null;

    public LocationHelper() {
        locationClient = new AMapLocationClient(MyApplication.instance);
        //设置定位参数
        locationOption = new AMapLocationClientOption();
        locationOption.bw(true);
        locationOption.bv(false);
        locationOption.bx(true);
        locationOption.bu(false);
        locationOption.F(1000L);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationClient.setLocationOption(locationOption);
    }

    public void setLocationListener(AMapLocationListener locationListener) {
        locationClient.setLocationListener(locationListener);
    }

    public void start() {
        locationClient.wq();
    }

    public void stop() {
        locationClient.onDestroy();
    }

}
