// Stand-in for the AMap location SDK's AMapLocationClientOption, which is not served. Only the setters
// this code calls, under the obfuscated names it uses; the values are kept but the stand-in client
// only uses them to decide whether to repeat (see AMapLocationClient).
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Battery_Saving
    }

    private AMapLocationMode locationMode;
    private boolean needAddress;
    private boolean onceLocation;
    private boolean wifiActiveScan;
    private boolean mockEnable;
    private long interval = 2000L;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    /** setNeedAddress (mapping read from the usual setup order; not certain). */
    public AMapLocationClientOption bw(boolean value) {
        this.needAddress = value;
        return this;
    }

    /** setOnceLocation. */
    public AMapLocationClientOption bv(boolean value) {
        this.onceLocation = value;
        return this;
    }

    /** setWifiActiveScan. */
    public AMapLocationClientOption bx(boolean value) {
        this.wifiActiveScan = value;
        return this;
    }

    /** setMockEnable. */
    public AMapLocationClientOption bu(boolean value) {
        this.mockEnable = value;
        return this;
    }

    /** setInterval, in milliseconds. */
    public AMapLocationClientOption F(long value) {
        // Any value is kept as given, while the SDK raises intervals under 1000 ms to 1000.
        this.interval = value;
        return this;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }

    long getInterval() {
        return interval;
    }
}
