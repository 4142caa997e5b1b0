/*
 * Holds one purchasable package with its prices, images, cart-duplicate data and the order line it
 * was bought on, and passes it between Android components as a Parcel. writeToParcel and the
 * protected Parcel constructor must handle fields in exactly the same order with matching read and
 * write calls, since a Parcel carries no field names. PackagesCreator, exposed through CREATOR,
 * calls that constructor to rebuild single instances and arrays. The getters and setters store and
 * return values with no checks.
 */
package com.jalvanor.qgy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Packages implements Parcelable {

    private String packagesId;
    /**
     * Boxed Float rather than float, so a missing price can stay null; writeValue and readValue
     * carry that null across the Parcel, which writeFloat could not.
     */
    private Float packagesNewPrice;
    private Float packagesOldPrice;
    private String packagesName;
    private String packagesDesc;
    private String packagesGameCurrency;
    /**
     * List of image URLs; a null list survives parcelling because writeStringList encodes null and
     * createStringArrayList restores it as null.
     */
    private List<String> packagesBigUrl;
    private String packagesSmallUrl;
    //销量
    private int packagesSales;
    private String packagesIntegral;
    private String packagesStatus;
    private int packagesHiddenBuy;
    //购物车中重复商品的数量
    private int shopCartSamePackagesCount;
    //购物车中重复商品的id
    private String shopCartSamePackagesId;
    private String packagesTips;
    private int packagesLeftTimes;
    private int packagesBuyFlag;
    private int packagesType;
    private int packagesCouponFlag;
    private String uniqueQRCode;
    // Order detail line this package was bought on (set by OrderListItem)
    private OrderDetail orderDetail;

    public String getPackagesId() {
        return packagesId;
    }

    public String getUniqueQRCode() {
        return uniqueQRCode;
    }

    public void setUniqueQRCode(String uniqueQRCode) {
        this.uniqueQRCode = uniqueQRCode;
    }

    public String getPackagesTips() {
        return packagesTips;
    }

    public void setPackagesTips(String packagesTips) {
        this.packagesTips = packagesTips;
    }

    public int getPackagesLeftTimes() {
        return packagesLeftTimes;
    }

    public void setPackagesLeftTimes(int packagesLeftTimes) {
        this.packagesLeftTimes = packagesLeftTimes;
    }

    public int getPackagesBuyFlag() {
        return packagesBuyFlag;
    }

    public void setPackagesBuyFlag(int packagesBuyFlag) {
        this.packagesBuyFlag = packagesBuyFlag;
    }

    public int getPackagesType() {
        return packagesType;
    }

    public void setPackagesType(int packagesType) {
        this.packagesType = packagesType;
    }

    public int getPackagesCouponFlag() {
        return packagesCouponFlag;
    }

    public void setPackagesCouponFlag(int packagesCouponFlag) {
        this.packagesCouponFlag = packagesCouponFlag;
    }

    public void setPackagesId(String packagesId) {
        this.packagesId = packagesId;
    }

    public Float getPackagesNewPrice() {
        return packagesNewPrice;
    }

    public void setPackagesNewPrice(Float packagesNewPrice) {
        this.packagesNewPrice = packagesNewPrice;
    }

    public Float getPackagesOldPrice() {
        return packagesOldPrice;
    }

    public void setPackagesOldPrice(Float packagesOldPrice) {
        this.packagesOldPrice = packagesOldPrice;
    }

    public String getPackagesName() {
        return packagesName;
    }

    public void setPackagesName(String packagesName) {
        this.packagesName = packagesName;
    }

    public String getPackagesDesc() {
        return packagesDesc;
    }

    public void setPackagesDesc(String packagesDesc) {
        this.packagesDesc = packagesDesc;
    }

    public String getPackagesGameCurrency() {
        return packagesGameCurrency;
    }

    public void setPackagesGameCurrency(String packagesGameCurrency) {
        this.packagesGameCurrency = packagesGameCurrency;
    }

    public List<String> getPackagesBigUrl() {
        return packagesBigUrl;
    }

    public void setPackagesBigUrl(List<String> packagesBigUrl) {
        this.packagesBigUrl = packagesBigUrl;
    }

    public String getPackagesSmallUrl() {
        return packagesSmallUrl;
    }

    public void setPackagesSmallUrl(String packagesSmallUrl) {
        this.packagesSmallUrl = packagesSmallUrl;
    }

    public int getPackagesSales() {
        return packagesSales;
    }

    public void setPackagesSales(int packagesSales) {
        this.packagesSales = packagesSales;
    }

    public String getPackagesIntegral() {
        return packagesIntegral;
    }

    public void setPackagesIntegral(String packagesIntegral) {
        this.packagesIntegral = packagesIntegral;
    }

    public String getPackagesStatus() {
        return packagesStatus;
    }

    public void setPackagesStatus(String packagesStatus) {
        this.packagesStatus = packagesStatus;
    }

    public int getPackagesHiddenBuy() {
        return packagesHiddenBuy;
    }

    public void setPackagesHiddenBuy(int packagesHiddenBuy) {
        this.packagesHiddenBuy = packagesHiddenBuy;
    }

    public int getShopCartSamePackagesCount() {
        return shopCartSamePackagesCount;
    }

    public void setShopCartSamePackagesCount(int shopCartSamePackagesCount) {
        this.shopCartSamePackagesCount = shopCartSamePackagesCount;
    }

    public String getShopCartSamePackagesId() {
        return shopCartSamePackagesId;
    }

    public void setShopCartSamePackagesId(String shopCartSamePackagesId) {
        this.shopCartSamePackagesId = shopCartSamePackagesId;
    }

    public OrderDetail getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }

    /**
     * Leaves every field at its Java default, with object references null and ints 0, so callers
     * fill the package through setters.
     */
    public Packages() {
    }

    @Override
    public int describeContents() {
        // Returns 0, reporting no special contents such as file descriptors to the framework.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. The Parcel constructor reads back in this exact
        // sequence, so adding, removing or reordering a write without the matching read shifts
        // every later field and produces wrong values or a read failure.
        dest.writeString(this.packagesId);
        dest.writeValue(this.packagesNewPrice);
        dest.writeValue(this.packagesOldPrice);
        dest.writeString(this.packagesName);
        dest.writeString(this.packagesDesc);
        dest.writeString(this.packagesGameCurrency);
        dest.writeStringList(this.packagesBigUrl);
        dest.writeString(this.packagesSmallUrl);
        dest.writeInt(this.packagesSales);
        dest.writeString(this.packagesIntegral);
        dest.writeString(this.packagesStatus);
        dest.writeInt(this.packagesHiddenBuy);
        dest.writeInt(this.shopCartSamePackagesCount);
        dest.writeString(this.shopCartSamePackagesId);
        dest.writeString(this.packagesTips);
        dest.writeInt(this.packagesLeftTimes);
        dest.writeInt(this.packagesBuyFlag);
        dest.writeInt(this.packagesType);
        dest.writeInt(this.packagesCouponFlag);
        // writeParcelable records the OrderDetail's class name before its contents, and writes a
        // null marker when no order line is set.
        dest.writeParcelable(this.orderDetail, flags);
    }

    /**
     * Rebuilds a Packages from a Parcel produced by writeToParcel. It is protected, so outside
     * this package only subclasses can call it, while PackagesCreator in the same package reaches
     * it through CREATOR.
     */
    protected Packages(Parcel in) {
        this.packagesId = in.readString();
        // readValue returns Object, so the result is cast back to Float; a null that was written
        // comes back as null.
        this.packagesNewPrice = (Float) in.readValue(Float.class.getClassLoader());
        this.packagesOldPrice = (Float) in.readValue(Float.class.getClassLoader());
        this.packagesName = in.readString();
        this.packagesDesc = in.readString();
        this.packagesGameCurrency = in.readString();
        // Returns a new ArrayList, or null when a null list was written.
        this.packagesBigUrl = in.createStringArrayList();
        this.packagesSmallUrl = in.readString();
        this.packagesSales = in.readInt();
        this.packagesIntegral = in.readString();
        this.packagesStatus = in.readString();
        this.packagesHiddenBuy = in.readInt();
        this.shopCartSamePackagesCount = in.readInt();
        this.shopCartSamePackagesId = in.readString();
        this.packagesTips = in.readString();
        this.packagesLeftTimes = in.readInt();
        this.packagesBuyFlag = in.readInt();
        this.packagesType = in.readInt();
        this.packagesCouponFlag = in.readInt();
        // Passes OrderDetail's class loader so readParcelable can locate that class's CREATOR when
        // it rebuilds the order line.
        this.orderDetail = in.readParcelable(OrderDetail.class.getClassLoader());
    }

    /**
     * Android looks up this public static final field named CREATOR by reflection when
     * unparcelling. Without it, reading a Packages from a Parcel or Bundle fails at run time.
     */
    public static final Parcelable.Creator<Packages> CREATOR = new PackagesCreator();
}
