// Stand-in for the Baidu location SDK's LocationClient, which is not served. There is no location
// engine: the fix comes from setTestLocation (a test or the start hands it in). With none set each
// listener gets the SDK's failure result (a new BDLocation: type 62, no coordinates). Results arrive on
// the main thread, once per start, then every scan span (if 1000 ms or more) until stop.
// Only the members this code calls.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private static volatile BDLocation testLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation fix = testLocation;
            for (BDLocationListener l : listeners) {
                l.onReceiveLocation(fix != null ? fix : new BDLocation());
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    /**
     * The context is ignored, and no location service is bound, unlike the SDK's client when it
     * starts.
     */
    public LocationClient(Context context) {
    }

    /** The fix every client reports from now on; null brings back the failure result. */
    public static void setTestLocation(BDLocation location) {
        testLocation = location;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }
}
