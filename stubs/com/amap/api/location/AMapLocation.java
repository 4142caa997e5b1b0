// Stand-in for the AMap (Gaode) location SDK's AMapLocation, which is not served. Only the members
// this code calls (getErrorCode, getCity, getAddress, getLatitude/getLongitude from Location, and the
// obfuscated wj() = getErrorInfo()), plus setters so a test or the start can hand in a fix.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private int errorCode = 0;
    private String errorInfo = "success";
    private String city;
    private String address;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /** getErrorInfo. */
    public String wj() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
