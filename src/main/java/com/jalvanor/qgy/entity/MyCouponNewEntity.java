/*
 * Holds the user's coupon list reply. data holds couponList, where each Coupon has ids, names,
 * amount and available as floats, status and use-type codes, dates and a QR code string. showInfo
 * is the only field with a setter; callers can flip it after the object is filled.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of my_coupon_new.
 */
public class MyCouponNewEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Coupon> couponList;

        public List<Coupon> getCouponList() {
            return couponList;
        }
    }

    public static class Coupon {
        private String uuid;
        private String couponName;
        /**
         * amount and available are floats, so sums over several coupons can pick up binary
         * rounding error; for example, 0.1f plus 0.2f is not exactly 0.3f.
         */
        private float amount;
        private float available;
        private int couponStatus;
        private String cpName;
        private String createDate;
        private String expireDate;
        private String lx;
        /**
         * qrCode is held as a string; nothing here encodes or checks it.
         */
        private String qrCode;
        private String remarks;
        private String storeId;
        private String storeName;
        private int useType;
        private String code;
        /**
         * The only mutable field. setShowInfo changes it on this object, so every holder of the
         * same Coupon sees the change. It is false until set or filled.
         */
        private boolean showInfo;

        public String getUuid() {
            return uuid;
        }

        public String getCouponName() {
            return couponName;
        }

        public float getAmount() {
            return amount;
        }

        public float getAvailable() {
            return available;
        }

        public int getCouponStatus() {
            return couponStatus;
        }

        public String getCpName() {
            return cpName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public String getLx() {
            return lx;
        }

        public String getQrCode() {
            return qrCode;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public int getUseType() {
            return useType;
        }

        public String getCode() {
            return code;
        }

        public boolean isShowInfo() {
            return showInfo;
        }

        public void setShowInfo(boolean showInfo) {
            this.showInfo = showInfo;
        }
    }
}
