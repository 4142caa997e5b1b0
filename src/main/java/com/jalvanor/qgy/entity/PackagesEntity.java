/*
 * Carries a response made of a code string, a message and one DataBean that describes a single
 * package together with the store that sells it. DataBean repeats many Packages fields but with
 * different types: prices are double instead of Float, and game currency and integral are int
 * instead of String. Moving values into a Packages therefore needs conversion rather than direct
 * copying. DataBean also adds store identity, contact details and coordinates, plus coinWorth. No
 * method does anything beyond storing and returning values.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

public class PackagesEntity {

    /**
     * The status code is kept as a String, so checks against expected codes must be string
     * comparisons, not numeric ones.
     */
    private String code;
    /**
     * A single package object, not a list; it stays null until set.
     */
    private DataBean data;
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Static nested class, so it can be created without an enclosing PackagesEntity. It has only
     * the implicit default constructor, which leaves every field at its Java default until set.
     */
    public static class DataBean {

        private String packagesId;
        /**
         * Primitive doubles default to 0.0, so an unset price cannot be told apart from a price of
         * zero. Packages uses nullable Float for the same values.
         */
        private double packagesOldPrice;
        private double packagesNewPrice;
        private int packagesLeftTimes;
        private int packagesBuyFlag;
        private String packagesName;
        private String packagesDesc;
        /**
         * This is an int here, a String in Packages and an int in ReturnGoods, so converting
         * between them means formatting or parsing the number.
         */
        private int packagesGameCurrency;
        private List<String> packagesBigUrl;
        private String packagesSmallUrl;
        private int packagesSales;
        /**
         * Integral is an int here and reads 0 when unset, while Packages stores it as a String.
         */
        private int packagesIntegral;
        private String packagesStatus;
        private int packagesHiddenBuy;
        private String storeId;
        private String storeFullName;
        private String storeAnotherName;
        private String storeTel;
        /**
         * Longitude and latitude are doubles that default to 0.0 when unset. Since 0.0 is a real
         * coordinate, callers cannot use it to detect a missing location.
         */
        private double storeLng;
        private double storeLat;
        private String storeAddress;
        private String storeShortName;
        /**
         * Count of this same package already in the shopping cart; 0 when unset.
         */
        private int shopCartSamePackagesCount;
        //购物车中重复商品的id
        private String shopCartSamePackagesId;

        private String packagesTips;
        private int packagesType;
        private int packagesCouponFlag;
        private String uniqueQRCode;

        /**
         * coinWorth has no counterpart in Packages and is a String, so any arithmetic on it needs
         * parsing first.
         */
        private String coinWorth;

        public String getCoinWorth() {
            return coinWorth;
        }

        public void setCoinWorth(String coinWorth) {
            this.coinWorth = coinWorth;
        }

        public String getUniqueQRCode() {
            return uniqueQRCode;
        }

        public void setUniqueQRCode(String uniqueQRCode) {
            this.uniqueQRCode = uniqueQRCode;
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

        public String getPackagesDesc() {
            return packagesDesc;
        }

        public void setPackagesDesc(String packagesDesc) {
            this.packagesDesc = packagesDesc;
        }

        public int getPackagesGameCurrency() {
            return packagesGameCurrency;
        }

        public void setPackagesGameCurrency(int packagesGameCurrency) {
            this.packagesGameCurrency = packagesGameCurrency;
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

        public String getPackagesId() {
            return packagesId;
        }

        public void setPackagesId(String packagesId) {
            this.packagesId = packagesId;
        }

        public int getPackagesIntegral() {
            return packagesIntegral;
        }

        public void setPackagesIntegral(int packagesIntegral) {
            this.packagesIntegral = packagesIntegral;
        }

        public String getPackagesName() {
            return packagesName;
        }

        public void setPackagesName(String packagesName) {
            this.packagesName = packagesName;
        }

        /**
         * Returns the raw double; no rounding or formatting is applied here.
         */
        public double getPackagesNewPrice() {
            return packagesNewPrice;
        }

        public void setPackagesNewPrice(double packagesNewPrice) {
            this.packagesNewPrice = packagesNewPrice;
        }

        public double getPackagesOldPrice() {
            return packagesOldPrice;
        }

        public void setPackagesOldPrice(double packagesOldPrice) {
            this.packagesOldPrice = packagesOldPrice;
        }

        public int getPackagesSales() {
            return packagesSales;
        }

        public void setPackagesSales(int packagesSales) {
            this.packagesSales = packagesSales;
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

        public int getPackagesHiddenBuy() {
            return packagesHiddenBuy;
        }

        public void setPackagesHiddenBuy(int packagesHiddenBuy) {
            this.packagesHiddenBuy = packagesHiddenBuy;
        }

        public String getStoreAddress() {
            return storeAddress;
        }

        public void setStoreAddress(String storeAddress) {
            this.storeAddress = storeAddress;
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

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public double getStoreLat() {
            return storeLat;
        }

        public void setStoreLat(double storeLat) {
            this.storeLat = storeLat;
        }

        public double getStoreLng() {
            return storeLng;
        }

        public void setStoreLng(double storeLng) {
            this.storeLng = storeLng;
        }

        public String getStoreShortName() {
            return storeShortName;
        }

        public void setStoreShortName(String storeShortName) {
            this.storeShortName = storeShortName;
        }

        public String getStoreTel() {
            return storeTel;
        }

        public void setStoreTel(String storeTel) {
            this.storeTel = storeTel;
        }

        /**
         * Returns the stored list itself, so a caller that changes it also changes this bean's
         * list.
         */
        public List<String> getPackagesBigUrl() {
            return packagesBigUrl;
        }

        /**
         * Stores the caller's list reference without copying, so later edits to that list show
         * through this bean.
         */
        public void setPackagesBigUrl(List<String> packagesBigUrl) {
            this.packagesBigUrl = packagesBigUrl;
        }
    }
}
