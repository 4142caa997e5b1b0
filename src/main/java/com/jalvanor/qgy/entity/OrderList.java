/*
 * Describes one order, with its totals, coupon and coin counts and a list of StoreList entries,
 * and moves between Android components as a Parcelable. writeToParcel flattens the scalar fields
 * in a fixed order and then writes the store list as a typed list. The protected Parcel
 * constructor reads the same sequence back and rebuilds the list through StoreList.CREATOR.
 * getCREATOR exposes that same static creator.
 */
package com.jalvanor.qgy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderList implements Parcelable{
    private String orderId;
    private String orderCreater;
    private String orderCreateTime;
    /**
     * Held as an int, whereas orderCreateTime is text; it defaults to 0 when never set.
     */
    private int orderLeftTime;
    private String orderRemark;
    private String orderStatus;
    /**
     * Text, so totals are not checked as numbers here; callers parse them before doing arithmetic.
     */
    private String orderTotalPrice;
    private String orderTradeNo;
    private int couponSum;
    private String shareUrl;
    private int vocFlag;
    private int couponType;
    private int totalCoins;
    private int giveCoins;

    /**
     * Each element must be Parcelable through StoreList.CREATOR, since the list is written and
     * read as a typed list.
     */
    private List<StoreList> storeList;

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public int getTotalCoins() {
        return totalCoins;
    }

    public void setTotalCoins(int totalCoins) {
        this.totalCoins = totalCoins;
    }

    public int getGiveCoins() {
        return giveCoins;
    }

    public void setGiveCoins(int giveCoins) {
        this.giveCoins = giveCoins;
    }

    public int getVocFlag() {
        return vocFlag;
    }

    public void setVocFlag(int vocFlag) {
        this.vocFlag = vocFlag;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderCreater() {
        return orderCreater;
    }

    public void setOrderCreater(String orderCreater) {
        this.orderCreater = orderCreater;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public int getOrderLeftTime() {
        return orderLeftTime;
    }

    public void setOrderLeftTime(int orderLeftTime) {
        this.orderLeftTime = orderLeftTime;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public void setOrderTotalPrice(String orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
    }

    public String getOrderTradeNo() {
        return orderTradeNo;
    }

    public void setOrderTradeNo(String orderTradeNo) {
        this.orderTradeNo = orderTradeNo;
    }

    public int getCouponSum() {
        return couponSum;
    }

    public void setCouponSum(int couponSum) {
        this.couponSum = couponSum;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Returns the same instance as the static CREATOR field; it is only an accessor for that
     * field.
     */
    public static Creator<OrderList> getCREATOR() {
        return CREATOR;
    }

    public List<StoreList> getStoreList() {
        return storeList;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list change what writeToParcel sends.
     */
    public void setStoreList(List<StoreList> storeList) {
        this.storeList = storeList;
    }

    public OrderList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the protected constructor exactly: eight scalar values from
        // orderId to couponSum, then shareUrl, then the voc flag and coupon/coin ints, then the
        // store list last.
        dest.writeString(this.orderId);
        dest.writeString(this.orderCreater);
        dest.writeString(this.orderCreateTime);
        dest.writeInt(this.orderLeftTime);
        dest.writeString(this.orderRemark);
        dest.writeString(this.orderStatus);
        dest.writeString(this.orderTotalPrice);
        dest.writeString(this.orderTradeNo);
        dest.writeInt(this.couponSum);
        dest.writeString(this.shareUrl);
        dest.writeInt(this.vocFlag);
        dest.writeInt(this.couponType);
        dest.writeInt(this.totalCoins);
        dest.writeInt(this.giveCoins);
        // A null list is written as length -1 and comes back null; an empty list comes back as an
        // empty ArrayList.
        dest.writeTypedList(this.storeList);

    }

    /**
     * Each read mirrors one write in writeToParcel; dropping or reordering one would load, for
     * example, vocFlag's int into couponType and misplace every value after it.
     */
    protected OrderList(Parcel in) {
        this.orderId = in.readString();
        this.orderCreater = in.readString();
        this.orderCreateTime = in.readString();
        this.orderLeftTime = in.readInt();
        this.orderRemark = in.readString();
        this.orderStatus = in.readString();
        this.orderTotalPrice = in.readString();
        this.orderTradeNo = in.readString();
        this.couponSum = in.readInt();
        this.shareUrl = in.readString();
        this.vocFlag = in.readInt();
        this.couponType = in.readInt();
        this.totalCoins = in.readInt();
        this.giveCoins = in.readInt();
        // Last in the sequence, so its variable length cannot displace any scalar field read
        // before it.
        this.storeList = in.createTypedArrayList(StoreList.CREATOR);
    }

    /**
     * Android finds this field by the name CREATOR when unparceling, so renaming it or making it
     * non-static breaks reconstruction.
     */
    public static final Creator<OrderList> CREATOR = new Creator<OrderList>() {
        @Override
        public OrderList createFromParcel(Parcel source) {
            return new OrderList(source);
        }

        @Override
        public OrderList[] newArray(int size) {
            // Gives a null-filled array of the requested length for Parcel's array reads.
            return new OrderList[size];
        }
    };
}
