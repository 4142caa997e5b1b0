/*
 * Holds a code, a message and a list of cart item records. Each record keeps goods id, image,
 * name, integral and discount values, a quantity, a standard detail text and flags for selection,
 * address need and store goods.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

public class ShoppingCarEntity {
    /**
     * These fields are public and also have accessors, so direct field writes and setter calls
     * change the same state.
     */
    public String code;
    public String message;
    public List<Data> data;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Most fields are public alongside their accessors; discountDisplay, discountIntegral and
     * isStoreGood are private and reachable only through methods.
     */
    public static class Data {

        private String discountDisplay;
        private String discountIntegral;
        /**
         * Primitive int, so an unset quantity reads 0.
         */
        public int exCartNum;
        public String goodsImg;
        public String goodsName;
        public String integral;
        public String uuid;
        public String goodsId;
        public String standardDetail;
        /**
         * Starts false in every new record; setSelect and direct writes both change it.
         */
        public boolean isSelect = false;
        /**
         * Primitive boolean, so it reads false when never set.
         */
        public boolean mustAddress;
        /**
         * Boxed Boolean, so it stays null until set; unboxing that null in a condition such as if
         * (data.getStoreGood()) throws NullPointerException.
         */
        private Boolean isStoreGood;

        public Boolean getStoreGood() {
            return isStoreGood;
        }

        public void setStoreGood(Boolean storeGood) {
            isStoreGood = storeGood;
        }

        public String getDiscountDisplay() {
            return discountDisplay;
        }

        public void setDiscountDisplay(String discountDisplay) {
            this.discountDisplay = discountDisplay;
        }

        public String getDiscountIntegral() {
            return discountIntegral;
        }

        public void setDiscountIntegral(String discountIntegral) {
            this.discountIntegral = discountIntegral;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getStandardDetail() {
            return standardDetail;
        }

        public void setStandardDetail(String standardDetail) {
            this.standardDetail = standardDetail;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public boolean isMustAddress() {
            return mustAddress;
        }

        public void setMustAddress(boolean mustAddress) {
            this.mustAddress = mustAddress;
        }

        public int getExCartNum() {
            return exCartNum;
        }

        public void setExCartNum(int exCartNum) {
            this.exCartNum = exCartNum;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        /**
         * The accessors for isSelect are isSelect() and setSelect(boolean), so the property name
         * these methods imply is select, not isSelect.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }




}
