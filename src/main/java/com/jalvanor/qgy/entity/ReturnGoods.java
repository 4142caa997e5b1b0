/*
 * Describes one purchased order line that may be returned: its store, package, quantity, prices,
 * status, code, return eligibility and QR code key. It passes this line between Android components
 * as a Parcel. writeToParcel and the protected Parcel constructor must touch fields in the same
 * order and with matching types. ReturnGoodsCreator, reached through CREATOR, calls that
 * constructor to rebuild single objects and arrays. Prices are kept as Strings, so any sums need
 * parsing first.
 */
package com.jalvanor.qgy.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ReturnGoods implements Parcelable {

    private String storeId;
    private String storeFullName;
    private String orderDetailsId;
    private String packagesId;
    private String packagesSmallUrl;
    private String packagesStatus;
    /**
     * The status is an int code, and its values are not interpreted here.
     */
    private int orderDetailsStatus;
    //购买数量
    private int orderDetailsBuyCount;
    //购买复总价格
    private String orderDetailsTotalPrice;
    /**
     * The unit price is a String, like the total, so arithmetic needs parsing first.
     */
    private String packagesPrice;
    private String packagesName;
    private int packagesGameCurrency;
    private String orderDetailsCode;
    /**
     * Whether a return is allowed. It is false by default, so a ReturnGoods built with the no-arg
     * constructor reads as not returnable until set.
     */
    private boolean canBack;
    private String qrCodeKey;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreFullName() {
        return storeFullName;
    }

    public void setStoreFullName(String storeFullName) {
        this.storeFullName = storeFullName;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence defines the wire format. Each write must have a read at the same position
        // in the Parcel constructor, or every later field is misread.
        dest.writeString(this.storeId);
        dest.writeString(this.storeFullName);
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
        // Encodes canBack as one byte, 1 for true and 0 for false, which the constructor decodes
        // with != 0.
        dest.writeByte(this.canBack ? (byte) 1 : (byte) 0);
        dest.writeString(this.qrCodeKey);
    }

    /**
     * Leaves strings null, ints 0 and canBack false for callers to fill through setters.
     */
    public ReturnGoods() {
    }

    /**
     * Rebuilds a ReturnGoods from a Parcel written by writeToParcel. It is protected and is
     * reached from ReturnGoodsCreator in the same package.
     */
    protected ReturnGoods(Parcel in) {
        this.storeId = in.readString();
        this.storeFullName = in.readString();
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
        // Any non-zero byte decodes as true, so only 0 means false.
        this.canBack = in.readByte() != 0;
        this.qrCodeKey = in.readString();
    }

    /**
     * Android finds this public static final CREATOR field by reflection when unparcelling.
     * Removing or renaming it breaks reading ReturnGoods from a Parcel or Bundle at run time.
     */
    public static final Parcelable.Creator<ReturnGoods> CREATOR = new ReturnGoodsCreator();
}
