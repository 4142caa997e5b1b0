// Stand-in for the AMap location SDK's AMapLocationClient, which is not served. There is no location
// engine here: the fix comes from setTestLocation (a test or the start hands it in). With none set,
// the client reports a failed AMapLocation (error code 13: no GPS, wifi or cell data to locate from,
// as the SDK reports when it cannot locate), never made-up coordinates. Results arrive on the main thread.
// Only the members this code calls: setLocationOption, setLocationListener, wq() = startLocation,
// onDestroy.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static volatile AMapLocation testLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocationListener l = listener;
            if (l != null) {
                l.onLocationChanged(currentResult());
            }
            // Continuous mode repeats at the set interval until stopped or destroyed.
            if (started && !option.isOnceLocation() && option.getInterval() > 0) {
                handler.postDelayed(this, option.getInterval());
            } else {
                started = false;
            }
        }
    };

    /**
     * The context is ignored, and no location service is bound or started, unlike the SDK's
     * client.
     */
    public AMapLocationClient(Context context) {
    }

    /** The fix every client reports from now on; null brings back the failure result. */
    public static void setTestLocation(AMapLocation location) {
        testLocation = location;
    }

    private static AMapLocation currentResult() {
        AMapLocation fix = testLocation;
        if (fix != null) {
            return fix;
        }
        AMapLocation failed = new AMapLocation("lbs");
        failed.setErrorCode(13);
        failed.setErrorInfo("定位失败，没有可用的定位数据");
        return failed;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** startLocation. */
    public void wq() {
        if (started) {
            return;
        }
        started = true;
        handler.post(deliver);
    }

    public void onDestroy() {
        started = false;
        handler.removeCallbacks(deliver);
        listener = null;
    }
}
