/*
 * Wraps the exchange id string under data, with code and message inherited from BaseEntity.
 */
package com.jalvanor.qgy.entity;

/**
 * Reply of custom_exchange_goods.
 */
public class CustomExchangeGoodsEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String exchangeId;

        public String getExchangeId() {
            return exchangeId;
        }
    }
}
