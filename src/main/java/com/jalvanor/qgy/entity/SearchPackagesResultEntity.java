/*
 * Holds a result made of a message, a code and one data block. The data block carries a page
 * number, a total page count and two lists of package entries, current and other, whose element
 * classes declare the same eleven fields. Every member is a plain getter or setter with no checks.
 * Values are therefore stored and returned by reference exactly as set, and unset fields read null
 * or 0.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Nothing here checks code against any value, so deciding success or failure from getCode() is
 * left to the caller.
 */
public class SearchPackagesResultEntity {

    /**
     * message and code are both kept as String, so comparing code needs equals(); == would compare
     * identity.
     */
    private String message;
    /**
     * Null until setData is called, so check getData() for null before reaching the lists or page
     * fields.
     */
    private DataBean data;
    private String code;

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
     * Static nested, so it can be created without an outer SearchPackagesResultEntity instance; it
     * keeps the paging numbers next to the two package lists.
     */
    public static class DataBean {
        /**
         * pageNum and totalPage are primitive ints, so an unset value reads 0 rather than null,
         * and 0 cannot be told apart from never set.
         */
        private int pageNum;

        /**
         * No setter checks that pageNum stays within 0..totalPage; both numbers are taken exactly
         * as set.
         */
        private int totalPage;

        /**
         * Either list can be null when not set; null and empty are different states here, and
         * loops must handle the null case first.
         */
        private List<CurrentPackagesBean> currentPackages;
        /**
         * Holds OtherPackagesBean, not CurrentPackagesBean; although the two classes share fields,
         * an element of one list cannot go into the other without copying field by field.
         */
        private List<OtherPackagesBean> otherPackages;

        public List<OtherPackagesBean> getOtherPackages() {
            return otherPackages;
        }

        public void setOtherPackages(List<OtherPackagesBean> otherPackages) {
            this.otherPackages = otherPackages;
        }

        public List<CurrentPackagesBean> getCurrentPackages() {
            return currentPackages;
        }

        public void setCurrentPackages(List<CurrentPackagesBean> currentPackages) {
            this.currentPackages = currentPackages;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * Every field except packagesBigUrl is a String, so prices, sales and status arrive as
         * text and must be parsed by whoever needs numbers; Float.parseFloat("9.90") gives 9.9f,
         * and a null or non-numeric value throws.
         */
        public static class CurrentPackagesBean {
            private String packagesDesc;

            private String packagesGameCurrency;

            private String packagesId;

            /**
             * The name packagesStringegral is used as it stands by its getter and setter, so
             * renaming the field also changes the accessor names callers use.
             */
            private String packagesStringegral;

            private String packagesName;

            /**
             * The two prices are separate strings; comparing them as text orders by characters, so
             * "10.00" sorts before "9.00", and a numeric comparison needs parsing first.
             */
            private String packagesNewPrice;

            private String packagesOldPrice;

            private String packagesSales;

            private String packagesSmallUrl;

            private String packagesStatus;
            /**
             * Wildcard list: elements can only be read as Object, and callers must cast each one
             * to the type they expect.
             */
            private List<?> packagesBigUrl;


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

            public String getPackagesId() {
                return packagesId;
            }

            public void setPackagesId(String packagesId) {
                this.packagesId = packagesId;
            }

            public String getPackagesStringegral() {
                return packagesStringegral;
            }

            public void setPackagesStringegral(String packagesStringegral) {
                this.packagesStringegral = packagesStringegral;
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

            public String getPackagesSales() {
                return packagesSales;
            }

            public void setPackagesSales(String packagesSales) {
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

            /**
             * Returns the stored list itself, so changes made through it show up in this bean.
             */
            public List<?> getPackagesBigUrl() {
                return packagesBigUrl;
            }

            public void setPackagesBigUrl(List<?> packagesBigUrl) {
                this.packagesBigUrl = packagesBigUrl;
            }
        }

        /**
         * Declares the same eleven fields as CurrentPackagesBean but is a separate class, so a
         * change to one class's fields is not reflected in the other.
         */
        public static class OtherPackagesBean {
            private String packagesDesc;

            private String packagesGameCurrency;

            private String packagesId;

            private String packagesStringegral;

            private String packagesName;

            private String packagesNewPrice;

            private String packagesOldPrice;

            private String packagesSales;

            private String packagesSmallUrl;

            private String packagesStatus;
            private List<?> packagesBigUrl;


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

            public String getPackagesId() {
                return packagesId;
            }

            public void setPackagesId(String packagesId) {
                this.packagesId = packagesId;
            }

            public String getPackagesStringegral() {
                return packagesStringegral;
            }

            public void setPackagesStringegral(String packagesStringegral) {
                this.packagesStringegral = packagesStringegral;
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

            public String getPackagesSales() {
                return packagesSales;
            }

            public void setPackagesSales(String packagesSales) {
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

            /**
             * As in CurrentPackagesBean, this hands back the stored wildcard list, or null if it
             * was never set.
             */
            public List<?> getPackagesBigUrl() {
                return packagesBigUrl;
            }

            public void setPackagesBigUrl(List<?> packagesBigUrl) {
                this.packagesBigUrl = packagesBigUrl;
            }
        }
    }
}
