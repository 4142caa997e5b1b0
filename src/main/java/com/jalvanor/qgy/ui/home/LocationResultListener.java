/*
 * Forwards each non-null AMap location fix to the activity's handler as a what 1 message carrying
 * the location, so LocationHandler updates the views rather than the SDK callback.
 */
package com.jalvanor.qgy.ui.home;

import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

class LocationResultListener implements AMapLocationListener {
    final SelectCityActivity activity;

    LocationResultListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            Message locMsg = activity.mHandler.obtainMessage();
            locMsg.obj = location;
            locMsg.what = 1;
            activity.mHandler.sendMessage(locMsg);
        }
    }
}
