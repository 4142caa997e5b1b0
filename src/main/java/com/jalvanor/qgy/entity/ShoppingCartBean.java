/*
 * Plain mutable holder for one cart line: a package record, a quantity and the cart entry's id,
 * with a nested type carrying the package's fields. Nothing is computed or checked; each getter
 * returns exactly what its setter last stored, and unset fields read as null or 0 by Java
 * defaults.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

public class ShoppingCartBean {

    /**
     * Null until setCPackages is called, so callers reading package fields through getCPackages
     * must check for null first.
     */
    private CPackagesBean cPackages;
    /**
     * Not range-checked: the setter accepts 0 or negative values, and an unset count reads as 0.
     */
    private int count;
    private String shoppingCartId;

    public CPackagesBean getCPackages() {
        return cPackages;
    }

    public void setCPackages(CPackagesBean cPackages) {
        this.cPackages = cPackages;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getShoppingCartId() {
        return shoppingCartId;
    }

    public void setShoppingCartId(String shoppingCartId) {
        this.shoppingCartId = shoppingCartId;
    }

    /**
     * Static nested, so it holds no link to the enclosing cart line and can be built and filled on
     * its own.
     */
    public static class CPackagesBean {

        private String packagesDesc;
        private int packagesGameCurrency;
        private String packagesId;
        private int packagesIntegral;
        private String packagesName;
        /**
         * Both prices are int here, while the package type in StoreEntity keeps them as String, so
         * moving values between the two needs a conversion.
         */
        private int packagesNewPrice;
        private int packagesOldPrice;
        private int packagesSales;
        /**
         * Status is a free String; no set of allowed values is enforced in this class.
         */
        private String packagesStatus;
        private String packagesSmallUrl;
        /**
         * The wildcard element type lets callers read elements only as Object and add nothing but
         * null; the setter stores the given list reference, so later changes to that list show
         * through the getter.
         */
        private List<?> packagesBigUrl;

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

        public int getPackagesNewPrice() {
            return packagesNewPrice;
        }

        public void setPackagesNewPrice(int packagesNewPrice) {
            this.packagesNewPrice = packagesNewPrice;
        }

        public int getPackagesOldPrice() {
            return packagesOldPrice;
        }

        public void setPackagesOldPrice(int packagesOldPrice) {
            this.packagesOldPrice = packagesOldPrice;
        }

        public int getPackagesSales() {
            return packagesSales;
        }

        public void setPackagesSales(int packagesSales) {
            this.packagesSales = packagesSales;
        }

        public String getPackagesStatus() {
            return packagesStatus;
        }

        public void setPackagesStatus(String packagesStatus) {
            this.packagesStatus = packagesStatus;
        }

        public String getPackagesSmallUrl() {
            return packagesSmallUrl;
        }

        public void setPackagesSmallUrl(String packagesSmallUrl) {
            this.packagesSmallUrl = packagesSmallUrl;
        }

        public List<?> getPackagesBigUrl() {
            return packagesBigUrl;
        }

        public void setPackagesBigUrl(List<?> packagesBigUrl) {
            this.packagesBigUrl = packagesBigUrl;
        }
    }
}
