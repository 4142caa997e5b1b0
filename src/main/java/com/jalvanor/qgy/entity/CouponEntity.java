/*
 * Holds a coupon type string and a flag for whether the coupon's info is shown. Both fields are
 * public, so callers can read or write them without going through the accessors.
 */
package com.jalvanor.qgy.entity;

/**
 * 优惠券model
 */
public class CouponEntity {
    public String CouponType;
    public boolean isShowInfo;
    public String getCouponType() {
        return CouponType;
    }
    public void setCouponType(String couponType) {
        CouponType = couponType;
    }
    public boolean isShowInfo() {
        return isShowInfo;
    }
    public void setShowInfo(boolean showInfo) {
        isShowInfo = showInfo;
    }

}
