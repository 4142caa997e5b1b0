/*
 * Store record that can cross Android component boundaries as a Parcel, carrying names, images,
 * coordinates, contact details, a brand id, order details, packages and a coin-worth string.
 * writeToParcel and the protected Parcel constructor must write and read the same fields in the
 * same order, since a Parcel holds no field names; StoreListCreator calls that constructor to
 * rebuild instances. Coordinates are nullable Doubles in memory but always travel as two primitive
 * doubles.
 */
package com.jalvanor.qgy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**店铺列表实体类
 *
 */
public class StoreList implements Parcelable {

    private String storeId;

    private String storeAnotherName;

    private String storeFullName;

    private String storeShortName;

    private String storeBigImgUrl;

    private String storeSmallImgUrl;

    /**
     * Boxed so a missing coordinate can be null; that null does not survive a parcel round trip,
     * because writeToParcel sends 0 instead.
     */
    private Double storeLat;

    private Double storeLng;

    private String storeNotice;

    private String storeTel;


    private String storeAddress;

    private String brandsId;

    /**
     * Both lists are sent with writeTypedList, so OrderDetailList and Packages must be Parcelable
     * and expose a CREATOR.
     */
    private List<OrderDetailList> orderDetailsList;

    private List<Packages> packages;

    private String storeCoinWorth;

    public List<OrderDetailList> getOrderDetailsList() {
        return orderDetailsList;
    }

    public void setOrderDetailsList(List<OrderDetailList> orderDetailsList) {
        this.orderDetailsList = orderDetailsList;
    }

    public List<Packages> getPackages() {
        return packages;
    }

    public void setPackages(List<Packages> packages) {
        this.packages = packages;
    }

    public String getStoreCoinWorth() {
        return storeCoinWorth;
    }

    public void setStoreCoinWorth(String storeCoinWorth) {
        this.storeCoinWorth = storeCoinWorth;
    }

    public String getBrandsId() {
        return brandsId;
    }

    public void setBrandsId(String brandsId) {
        this.brandsId = brandsId;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreAnotherName() {
        return storeAnotherName;
    }

    public void setStoreAnotherName(String storeAnotherName) {
        this.storeAnotherName = storeAnotherName;
    }

    public String getStoreFullName() {
        return storeFullName;
    }

    public void setStoreFullName(String storeFullName) {
        this.storeFullName = storeFullName;
    }

    public String getStoreShortName() {
        return storeShortName;
    }

    public void setStoreShortName(String storeShortName) {
        this.storeShortName = storeShortName;
    }

    public String getStoreBigImgUrl() {
        return storeBigImgUrl;
    }

    public void setStoreBigImgUrl(String storeBigImgUrl) {
        this.storeBigImgUrl = storeBigImgUrl;
    }

    public String getStoreSmallImgUrl() {
        return storeSmallImgUrl;
    }

    public void setStoreSmallImgUrl(String storeSmallImgUrl) {
        this.storeSmallImgUrl = storeSmallImgUrl;
    }

    public Double getStoreLat() {
        return storeLat;
    }

    public void setStoreLat(Double storeLat) {
        this.storeLat = storeLat;
    }

    public Double getStoreLng() {
        return storeLng;
    }

    public void setStoreLng(Double storeLng) {
        this.storeLng = storeLng;
    }

    public String getStoreNotice() {
        return storeNotice;
    }

    public void setStoreNotice(String storeNotice) {
        this.storeNotice = storeNotice;
    }

    public String getStoreTel() {
        return storeTel;
    }

    public void setStoreTel(String storeTel) {
        this.storeTel = storeTel;
    }

    /**
     * Leaves every field null, for code that fills the object through setters.
     */
    public StoreList() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, int flags) {
        dest.writeString(storeId);
        dest.writeString(storeAnotherName);
        dest.writeString(storeFullName);
        dest.writeString(storeShortName);
        dest.writeString(storeBigImgUrl);
        dest.writeString(storeSmallImgUrl);
        // Both coordinates go out only when both are set; if either is null, both are written as
        // 0, so a store with lat 31.2 and a null lng arrives as lat 0.0, lng 0.0.
        if (storeLat!=null&&storeLng!=null){
            dest.writeDouble(storeLat);
            dest.writeDouble(storeLng);
        }else {
            dest.writeDouble(0);
            dest.writeDouble(0);
        }
        dest.writeString(storeNotice);
        dest.writeString(storeTel);
        dest.writeString(storeAddress);
        dest.writeString(brandsId);
        // A null list is written as a marker that createTypedArrayList turns back into null, so
        // null and empty lists stay distinct across the parcel.
        dest.writeTypedList(orderDetailsList);
        dest.writeTypedList(packages);
        dest.writeString(storeCoinWorth);
    }

    /**
     * Android looks up this public static field by name to rebuild StoreList objects; the work is
     * delegated to StoreListCreator.
     */
    public static final Parcelable.Creator<StoreList> CREATOR = new StoreListCreator();

    /**
     * Must mirror writeToParcel step for step; adding or reordering a field on one side only
     * shifts every later read onto the wrong data.
     */
    protected StoreList(final Parcel in) {
        storeId = in.readString();
        storeAnotherName = in.readString();
        storeFullName = in.readString();
        storeShortName = in.readString();
        storeBigImgUrl = in.readString();
        storeSmallImgUrl = in.readString();
        // readDouble always yields a number, autoboxed here, so both coordinates are non-null
        // after unparcelling.
        storeLat = in.readDouble();
        storeLng = in.readDouble();
        storeNotice = in.readString();
        storeTel = in.readString();
        storeAddress = in.readString();
        brandsId= in.readString();
        orderDetailsList=in.createTypedArrayList(OrderDetailList.CREATOR);
        packages=in.createTypedArrayList(Packages.CREATOR);
        storeCoinWorth=in.readString();
    }
}
