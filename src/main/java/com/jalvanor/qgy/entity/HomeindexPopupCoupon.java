/*
 * Holds the home popup coupon reply. getData gives a DataBean whose voucherList holds Voucher
 * entries. Amount, limit and expiry stay strings as received. useType is an int that reads 0 when
 * unfilled.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of homeindex_popup_coupon.
 */
public class HomeindexPopupCoupon extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply carries no list, so callers must check before iterating.
         */
        private List<Voucher> voucherList;

        public List<Voucher> getVoucherList() {
            return voucherList;
        }
    }

    public static class Voucher {
        private String title;
        private String amount;
        private String limitAmount;
        private String expire;
        private int useType;

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public String getLimitAmount() {
            return limitAmount;
        }

        public String getExpire() {
            return expire;
        }

        public int getUseType() {
            return useType;
        }
    }
}
