/*
 * Gson fills data.vouchers from the reply JSON, while code and message come from BaseEntity.
 * Absent keys leave data or vouchers null.
 */
package com.jalvanor.qgy.ui.my.entity;

import com.jalvanor.qgy.entity.BaseEntity;

import java.util.List;

/**
 * Reply of the merchant voucher calls.
 */
public class CouponListEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CouponDetailEntity> vouchers;

        public List<CouponDetailEntity> getVouchers() {
            return vouchers;
        }
    }
}
