/*
 * Response envelope for a single store: a message and a string code beside a data block describing
 * the store, its coordinates, an order-details list and the packages it offers. DataBean and its
 * nested PackagesBean are plain holders whose getters hand back what the setters stored, with no
 * validation or derived values. The package type here keeps prices as strings and has no status
 * field, unlike the cart's package type, so the two cannot be used in place of each other.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

public class StoreEntity {

    /**
     * Free text paired with the code; no format or length rules are applied here.
     */
    private String message;
    /**
     * The code is a String, so comparisons against expected codes must use equals rather than ==.
     */
    private String code;
    /**
     * Null until set; callers must check it before reading any store field.
     */
    private DataBean data;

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
     * Static nested, so a DataBean can be created and filled without a StoreEntity around it.
     */
    public static class DataBean {

        private String storeAddress;
        private String storeAnotherName;
        private String storeBigImgUrl;
        private String storeFullName;
        private String storeId;
        /**
         * Latitude and longitude with their fractions, as StoreList keeps them.
         */
        private double storeLat;
        /**
         * Primitive like storeLat, so an unset value reads as 0.0 and cannot be told apart from a
         * real zero coordinate.
         */
        private double storeLng;
        private String storeNotice;
        private String storeShortName;
        private String storeSmallImgUrl;
        private String storeTel;
        /**
         * Element type is left open, so entries come back only as Object and must be cast by the
         * reader.
         */
        private List<?> orderDetailsList;
        /**
         * Holds the typed package records; null when unset, and the setter keeps the caller's list
         * reference rather than a copy.
         */
        private List<PackagesBean> packages;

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

        public String getStoreBigImgUrl() {
            return storeBigImgUrl;
        }

        public void setStoreBigImgUrl(String storeBigImgUrl) {
            this.storeBigImgUrl = storeBigImgUrl;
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

        public String getStoreNotice() {
            return storeNotice;
        }

        public void setStoreNotice(String storeNotice) {
            this.storeNotice = storeNotice;
        }

        public String getStoreShortName() {
            return storeShortName;
        }

        public void setStoreShortName(String storeShortName) {
            this.storeShortName = storeShortName;
        }

        public String getStoreSmallImgUrl() {
            return storeSmallImgUrl;
        }

        public void setStoreSmallImgUrl(String storeSmallImgUrl) {
            this.storeSmallImgUrl = storeSmallImgUrl;
        }

        public String getStoreTel() {
            return storeTel;
        }

        public void setStoreTel(String storeTel) {
            this.storeTel = storeTel;
        }

        public List<?> getOrderDetailsList() {
            return orderDetailsList;
        }

        public void setOrderDetailsList(List<?> orderDetailsList) {
            this.orderDetailsList = orderDetailsList;
        }

        public List<PackagesBean> getPackages() {
            return packages;
        }

        public void setPackages(List<PackagesBean> packages) {
            this.packages = packages;
        }

        /**
         * Same package fields as the cart's package type minus the status, with the two prices
         * held as String rather than int.
         */
        public static class PackagesBean {

            private String packagesDesc;
            /**
             * Unlike the prices, game currency, integral and sales stay int and read 0 when never
             * set.
             */
            private int packagesGameCurrency;
            private String packagesId;
            private int packagesIntegral;
            private String packagesName;
            /**
             * Stored as text, so any arithmetic or comparison on prices needs parsing first and
             * must allow for null or non-numeric values.
             */
            private String packagesNewPrice;
            private String packagesOldPrice;
            private int packagesSales;
            private String packagesSmallUrl;
            /**
             * Wildcard list like the other big-image fields: readable only as Object, and shared
             * by reference with whoever set it.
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

            public String getPackagesNewPrice() {
                return packagesNewPrice;
            }

            public void setPackagesNewPrice(String packagesNewPrice) {
                this.packagesNewPrice = packagesNewPrice;
            }

            public String getPackagesOldPrice() {
                return packagesOldPrice;
            }

            public void setPackagesOldPrice(String packagesOldPrice) {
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

            public List<?> getPackagesBigUrl() {
                return packagesBigUrl;
            }

            public void setPackagesBigUrl(List<?> packagesBigUrl) {
                this.packagesBigUrl = packagesBigUrl;
            }
        }
    }
}
