/*
 * Holds one coupon offer whose fields are filled one by one through setters, and makes such offers
 * sortable by amount. Amount and threshold are floats, status and type are ints, and the store and
 * deadline stay as strings.
 */
package com.jalvanor.qgy.entity;

/**
 * A red packet (coupon) offered at order confirmation, filled from a coupon.
 */
public class RedPackage implements Comparable<RedPackage> {
    private String couponId;
    private float couponSum;
    private float couponConditions;
    private int couponStatus;
    private int couponType;
    private String storeId;
    private String storeName;
    private String couponDeadline;

    /**
     * Orders by amount, so after sorting the largest red packet comes last.
     */
    @Override
    public int compareTo(RedPackage other) {
        // Only couponSum is compared, so packets with equal sums compare as 0 whatever their other
        // fields. Sums 20, 5, 10 sort to 5, 10, 20, putting 20 last; Float.compare also places NaN
        // above every number.
        return Float.compare(couponSum, other.couponSum);
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public float getCouponSum() {
        return couponSum;
    }

    public void setCouponSum(float couponSum) {
        this.couponSum = couponSum;
    }

    public float getCouponConditions() {
        return couponConditions;
    }

    public void setCouponConditions(float couponConditions) {
        this.couponConditions = couponConditions;
    }

    public int getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setCouponDeadline(String couponDeadline) {
        this.couponDeadline = couponDeadline;
    }
}
