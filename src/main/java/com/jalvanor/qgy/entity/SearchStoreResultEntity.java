/*
 * Holds a result made of a message, a code and one data block. The data block carries a page
 * number, a total page count and two lists of store entries, current and other. Each store entry
 * keeps its identity, names, address, phone, images, coordinates and notice as strings, plus an
 * untyped order-details list and a list of its own package entries. The current and other store
 * classes declare the same fields, and each nests its own PackagesBean with the same eleven
 * fields. All members are plain getters and setters with no checks, so unset fields read null or
 * 0.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Unrelated by type to SearchPackagesResultEntity, though its top level has the same three fields;
 * code written for one cannot take the other without conversion.
 */
public class SearchStoreResultEntity {

    /**
     * Kept as text with no checks; null until setMessage is called.
     */
    private String message;

    /**
     * Null until set, so callers must test it before reaching pageNum, totalPage or either store
     * list.
     */
    private DataBean data;

    /**
     * A String, so comparing it needs equals() rather than ==, which compares identity.
     */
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
     * Static nested, so it can be built on its own; it groups the paging numbers with the two
     * store lists.
     */
    public static class DataBean {

        /**
         * Primitive int: it reads 0 when never set, so 0 cannot be told apart from missing.
         */
        private int pageNum;

        /**
         * Not checked against pageNum; both numbers are returned exactly as set, with no range
         * rule between them.
         */
        private int totalPage;

        /**
         * Null and empty are distinct states for this list, and iteration must handle null first.
         */
        private List<CurrentStoreBean> currentStore;

        /**
         * Its elements are a different class from those in currentStore, so moving an entry across
         * means copying each field.
         */
        private List<OtherStoreBean> otherStore;

        /**
         * The list getters return the stored list itself, so adding or removing through them
         * changes this bean's state.
         */
        public List<OtherStoreBean> getOtherStore() {
            return otherStore;
        }

        public void setOtherStore(List<OtherStoreBean> otherStore) {
            this.otherStore = otherStore;
        }

        public List<CurrentStoreBean> getCurrentStore() {
            return currentStore;
        }

        public void setCurrentStore(List<CurrentStoreBean> currentStore) {
            this.currentStore = currentStore;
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
         * Store entry with twelve String fields and two lists; no field is required and none is
         * validated.
         */
        public static class CurrentStoreBean {

            /**
             * brandsId and storeId are strings, so two ids match only when equals() finds the
             * exact same text; "07" and "7" differ.
             */
            private String brandsId;
            private String storeAddress;
            private String storeAnotherName;
            /**
             * The big and small image addresses are separate fields, and either can be null on its
             * own.
             */
            private String storeBigImgUrl;
            private String storeFullName;
            private String storeId;
            /**
             * Coordinates are kept as text. Double.parseDouble(storeLat) turns "31.23" into 31.23,
             * throws NumberFormatException on non-numeric text and throws NullPointerException
             * when the field is unset.
             */
            private String storeLat;
            /**
             * Set independently of storeLat, so one coordinate can be present while the other is
             * null.
             */
            private String storeLng;
            private String storeNotice;
            private String storeShortName;
            private String storeSmallImgUrl;
            /**
             * Phone number held as plain text; no format is enforced.
             */
            private String storeTel;
            /**
             * Wildcard list: elements are readable only as Object and must be cast by the reader,
             * and the setter accepts a list of any element type.
             */
            private List<?> orderDetailsList;
            /**
             * Here PackagesBean resolves to CurrentStoreBean.PackagesBean, the class nested below,
             * not to the one inside OtherStoreBean.
             */
            private List<PackagesBean> packages;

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

            public String getStoreLat() {
                return storeLat;
            }

            public void setStoreLat(String storeLat) {
                this.storeLat = storeLat;
            }

            public String getStoreLng() {
                return storeLng;
            }

            public void setStoreLng(String storeLng) {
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

            /**
             * Returns the stored list unchanged, or null if it was never set.
             */
            public List<?> getOrderDetailsList() {
                return orderDetailsList;
            }

            public void setOrderDetailsList(List<?> orderDetailsList) {
                this.orderDetailsList = orderDetailsList;
            }

            public List<PackagesBean> getPackages() {
                return packages;
            }

            /**
             * Stores the caller's list reference, so later changes the caller makes to that list
             * show up through getPackages().
             */
            public void setPackages(List<PackagesBean> packages) {
                this.packages = packages;
            }

            /**
             * Declares the same eleven fields as the package classes in
             * SearchPackagesResultEntity, yet is a distinct class; outside this file it must be
             * named through its full nesting,
             * SearchStoreResultEntity.DataBean.CurrentStoreBean.PackagesBean.
             */
            public static class PackagesBean {
                private String packagesDesc;

                private String packagesGameCurrency;

                private String packagesId;

                /**
                 * The name packagesStringegral is used as it stands; its accessors carry the same
                 * spelling, so renaming it touches every caller.
                 */
                private String packagesStringegral;

                private String packagesName;

                /**
                 * Prices arrive as strings. Text order puts "10.00" before "9.00", so numeric
                 * sorting or totals need Float.parseFloat first, which gives 9.0f for "9.00".
                 */
                private String packagesNewPrice;

                private String packagesOldPrice;

                private String packagesSales;

                private String packagesSmallUrl;

                private String packagesStatus;
                /**
                 * The element type is left open; reads yield Object, and each element must be cast
                 * to its real type by the reader.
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
                 * Returns null if no list was set, so callers iterating it need a null check.
                 */
                public List<?> getPackagesBigUrl() {
                    return packagesBigUrl;
                }

                public void setPackagesBigUrl(List<?> packagesBigUrl) {
                    this.packagesBigUrl = packagesBigUrl;
                }
            }
        }

        /**
         * Field-for-field twin of CurrentStoreBean. Editing one class leaves the other unchanged,
         * so any field added to one must also be added to the other to keep them alike.
         */
        public static class OtherStoreBean {

            private String brandsId;
            private String storeAddress;
            private String storeAnotherName;
            private String storeBigImgUrl;
            private String storeFullName;
            private String storeId;
            private String storeLat;
            private String storeLng;
            private String storeNotice;
            private String storeShortName;
            private String storeSmallImgUrl;
            private String storeTel;
            /**
             * Untyped like the one in CurrentStoreBean, so elements are read as Object.
             */
            private List<?> orderDetailsList;
            /**
             * Inside OtherStoreBean the name PackagesBean resolves to OtherStoreBean.PackagesBean,
             * so these elements cannot be mixed with those in a current store's packages list.
             */
            private List<PackagesBean> packages;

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

            /**
             * Same text coordinate as in CurrentStoreBean; any arithmetic on it needs parsing by
             * the caller first.
             */
            public String getStoreLat() {
                return storeLat;
            }

            public void setStoreLat(String storeLat) {
                this.storeLat = storeLat;
            }

            public String getStoreLng() {
                return storeLng;
            }

            public void setStoreLng(String storeLng) {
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

            /**
             * Hands back the stored list itself, or null if setPackages was never called.
             */
            public List<PackagesBean> getPackages() {
                return packages;
            }

            public void setPackages(List<PackagesBean> packages) {
                this.packages = packages;
            }

            /**
             * Nested twin of CurrentStoreBean.PackagesBean with the same eleven fields; the two
             * are separate classes, so converting between them means copying each field.
             */
            public static class PackagesBean {
                private String packagesDesc;

                private String packagesGameCurrency;

                private String packagesId;

                private String packagesStringegral;

                private String packagesName;

                /**
                 * Both prices are strings here as well, so parse before any arithmetic; "12.00"
                 * minus "9.50" needs Float.parseFloat on each to give 2.5f.
                 */
                private String packagesNewPrice;

                private String packagesOldPrice;

                private String packagesSales;

                private String packagesSmallUrl;

                private String packagesStatus;
                /**
                 * The element type is open, so elements come back as Object.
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
                 * Returns the stored wildcard list, or null when it was never set.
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
}
