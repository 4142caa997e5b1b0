// Stand-in for the Baidu location SDK's BDLocation, which is not served. Only the getters this code
// calls plus the result type, with setters so a test or the start can hand in a fix. A new BDLocation
// is the SDK's "no fix" result: type 62 (TypeCriteriaException, nothing to locate from) and latitude and
// longitude at 4.9E-324 (Double.MIN_VALUE), the SDK's marker for "no value".
package com.baidu.location;

public class BDLocation {

    /** Locating failed: no GPS, wifi or cell data to locate from. */
    public static final int TypeCriteriaException = 62;

    private int locType = TypeCriteriaException;
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private String addrStr;

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    @Override
    public String toString() {
        return "BDLocation[type=" + locType + ", lat=" + latitude + ", lng=" + longitude + ", addr=" + addrStr + "]";
    }
}
