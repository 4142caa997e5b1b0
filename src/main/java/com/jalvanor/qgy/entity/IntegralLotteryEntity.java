/*
 * Wraps the points lottery reply. As in the exchange reply, data carries only an exchangeId
 * string.
 */
package com.jalvanor.qgy.entity;

/**
 * Reply of integral_lottery_goods.
 */
public class IntegralLotteryEntity extends BaseEntity {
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
