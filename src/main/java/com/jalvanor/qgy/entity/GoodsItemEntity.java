/*
 * Holds a response made of a message, a code and a data payload, where the payload carries two
 * separate lists: shopping-cart entries and store records. Every member is a plain field with a
 * getter and setter, so nothing is validated or defaulted, and setters keep the given reference as
 * is. Unset object fields stay null and storeLat and storeLng stay 0. Callers read down the tree,
 * from getData to the lists to each store's packages, and must null-check every level themselves.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

public class GoodsItemEntity {

    private String message;
    /**
     * Null until setData is called; getData then returns that same object, so edits made through
     * it change this entity.
     */
    private DataBean data;
    /**
     * Stored as a String, so any comparison against it is a string comparison, not a numeric one.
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
     * Payload node with two independent lists; nothing here ties a cart entry to a store record or
     * keeps the lists the same length.
     */
    public static class DataBean {
        private List<ShoppingCartBean> shoppingCart;
        private List<StoreInfoBean> storeInfo;

        public List<ShoppingCartBean> getShoppingCart() {
            return shoppingCart;
        }

        /**
         * Stores the caller's list reference itself, so later changes to that list show through
         * getShoppingCart.
         */
        public void setShoppingCart(List<ShoppingCartBean> shoppingCart) {
            this.shoppingCart = shoppingCart;
        }

        public List<StoreInfoBean> getStoreInfo() {
            return storeInfo;
        }

        public void setStoreInfo(List<StoreInfoBean> storeInfo) {
            this.storeInfo = storeInfo;
        }


        /**
         * One store record: descriptive text, two image links, a position and the store's
         * packages. Every field defaults to null except storeLat and storeLng, which default to 0.
         */
        public static class StoreInfoBean {

            private String storeFullName;
            private String storeAddress;
            private String storeNotice;
            private String storeTel;
            private String storeShortName;
            private String storeAnotherName;
            private String storeSmallImgUrl;
            private String storeBigImgUrl;
            /**
             * Held as float, so a value near 116 is kept only to steps of about 0.0000076, and
             * extra decimal digits are rounded away.
             */
            private float storeLat;
            private float storeLng;
            /**
             * Kept as a String, so any arithmetic on it needs the caller to parse it first.
             */
            private String coinWorth;
            private  String storeId;
            private String brandsId;
            /**
             * Wildcard element type: entries can be read only as Object, and the setter accepts a
             * list of any element type.
             */
            private List<?> orderDetailsList;
            /**
             * Null until set; getPackages returns this stored list itself, not a copy.
             */
            private List<Packages> packages;

            public String getBrandsId() {
                return brandsId;
            }

            public void setBrandsId(String brandsId) {
                this.brandsId = brandsId;
            }

            public String getCoinWorth() {
                return coinWorth;
            }

            public void setCoinWorth(String coinWorth) {
                this.coinWorth = coinWorth;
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

            public float getStoreLat() {
                return storeLat;
            }

            public void setStoreLat(float storeLat) {
                this.storeLat = storeLat;
            }

            public float getStoreLng() {
                return storeLng;
            }

            public void setStoreLng(float storeLng) {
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

            public List<Packages> getPackages() {
                return packages;
            }

            public void setPackages(List<Packages> packages) {
                this.packages = packages;
            }

        }
    }
}
