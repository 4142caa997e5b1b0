/*
 * Carries one order line with package details between Android components through a Parcel. Apart
 * from plain accessors, its only logic is the flattening. writeToParcel writes every field in a
 * set order, the protected Parcel constructor reads them back in that same order, and CREATOR
 * calls that constructor when Android unparcels an instance. Prices and the package status are
 * kept as Strings while counts and order status are ints, so callers convert as needed.
 */
package com.jalvanor.qgy.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetailList implements Parcelable{
    private String orderDetailsId;
    private String packagesId;
    private String packagesSmallUrl;
    private String packagesStatus;
    private int orderDetailsStatus;
    private int orderDetailsBuyCount;
    /**
     * Text here, unlike OrderDetail's float total, so the exact string received is kept and any
     * sum needs a parse.
     */
    private String orderDetailsTotalPrice;
    private String packagesPrice;
    private String packagesName;
    private int packagesGameCurrency;
    /**
     * Starts at 0 for instances made with the no-arg constructor; the Parcel constructor
     * overwrites it with the last value it reads.
     */
    private int canStoreCoin=0;

    private String orderDetailsCode;
    private boolean canBack;
    private String qrCodeKey;


    public int getCanStoreCoin() {
        return canStoreCoin;
    }

    public void setCanStoreCoin(int canStoreCoin) {
        this.canStoreCoin = canStoreCoin;
    }

    public String getOrderDetailsId() {
        return orderDetailsId;
    }

    public void setOrderDetailsId(String orderDetailsId) {
        this.orderDetailsId = orderDetailsId;
    }

    public String getPackagesId() {
        return packagesId;
    }

    public void setPackagesId(String packagesId) {
        this.packagesId = packagesId;
    }

    public String getPackagesSmallUrl() {
        return packagesSmallUrl;
    }

    public void setPackagesSmallUrl(String packagesSmallUrl) {
        this.packagesSmallUrl = packagesSmallUrl;
    }

    public String getPackagesStatus() {
        return packagesStatus;
    }

    public void setPackagesStatus(String packagesStatus) {
        this.packagesStatus = packagesStatus;
    }

    public int getOrderDetailsStatus() {
        return orderDetailsStatus;
    }

    public void setOrderDetailsStatus(int orderDetailsStatus) {
        this.orderDetailsStatus = orderDetailsStatus;
    }

    public int getOrderDetailsBuyCount() {
        return orderDetailsBuyCount;
    }

    public void setOrderDetailsBuyCount(int orderDetailsBuyCount) {
        this.orderDetailsBuyCount = orderDetailsBuyCount;
    }

    public String getOrderDetailsTotalPrice() {
        return orderDetailsTotalPrice;
    }

    public void setOrderDetailsTotalPrice(String orderDetailsTotalPrice) {
        this.orderDetailsTotalPrice = orderDetailsTotalPrice;
    }

    public String getPackagesPrice() {
        return packagesPrice;
    }

    public void setPackagesPrice(String packagesPrice) {
        this.packagesPrice = packagesPrice;
    }

    public String getPackagesName() {
        return packagesName;
    }

    public void setPackagesName(String packagesName) {
        this.packagesName = packagesName;
    }

    public int getPackagesGameCurrency() {
        return packagesGameCurrency;
    }

    public void setPackagesGameCurrency(int packagesGameCurrency) {
        this.packagesGameCurrency = packagesGameCurrency;
    }

    public String getOrderDetailsCode() {
        return orderDetailsCode;
    }

    public void setOrderDetailsCode(String orderDetailsCode) {
        this.orderDetailsCode = orderDetailsCode;
    }

    public boolean isCanBack() {
        return canBack;
    }

    public void setCanBack(boolean canBack) {
        this.canBack = canBack;
    }

    public String getQrCodeKey() {
        return qrCodeKey;
    }

    public void setQrCodeKey(String qrCodeKey) {
        this.qrCodeKey = qrCodeKey;
    }

    /**
     * Zero means the flattened form holds no file descriptors; only strings, ints and one byte are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fourteen values are written in a fixed order that the protected constructor mirrors one
        // for one. Adding, removing or reordering a field means changing both places together.
        // Null strings are accepted and read back as null.
        dest.writeString(this.orderDetailsId);
        dest.writeString(this.packagesId);
        dest.writeString(this.packagesSmallUrl);
        dest.writeString(this.packagesStatus);
        dest.writeInt(this.orderDetailsStatus);
        dest.writeInt(this.orderDetailsBuyCount);
        dest.writeString(this.orderDetailsTotalPrice);
        dest.writeString(this.packagesPrice);
        dest.writeString(this.packagesName);
        dest.writeInt(this.packagesGameCurrency);
        dest.writeString(this.orderDetailsCode);
        // The flag travels as a single byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.canBack ? (byte) 1 : (byte) 0);
        dest.writeString(this.qrCodeKey);
        // Written last although it is declared among the first fields, so it must stay the last
        // read in the Parcel constructor.
        dest.writeInt(this.canStoreCoin);
    }

    /**
     * Leaves every field at its default: strings null, ints 0, canBack false and canStoreCoin 0.
     */
    public OrderDetailList() {
    }

    /**
     * Protected, so code outside the package and its subclasses reaches it only through CREATOR.
     * Reads assume the Parcel is positioned at data from writeToParcel, and any mismatch shifts
     * every later field.
     */
    protected OrderDetailList(Parcel in) {
        this.orderDetailsId = in.readString();
        this.packagesId = in.readString();
        this.packagesSmallUrl = in.readString();
        this.packagesStatus = in.readString();
        this.orderDetailsStatus = in.readInt();
        this.orderDetailsBuyCount = in.readInt();
        this.orderDetailsTotalPrice = in.readString();
        this.packagesPrice = in.readString();
        this.packagesName = in.readString();
        this.packagesGameCurrency = in.readInt();
        this.orderDetailsCode = in.readString();
        this.canBack = in.readByte() != 0;
        this.qrCodeKey = in.readString();
        this.canStoreCoin = in.readInt();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances, so it
     * must keep that name and type.
     */
    public static final Parcelable.Creator<OrderDetailList> CREATOR = new Parcelable.Creator<OrderDetailList>() {
        @Override
        public OrderDetailList createFromParcel(Parcel source) {
            return new OrderDetailList(source);
        }

        @Override
        public OrderDetailList[] newArray(int size) {
            // Returns an array of the given size with every slot null, for Parcel's array reading.
            return new OrderDetailList[size];
        }
    };
}
