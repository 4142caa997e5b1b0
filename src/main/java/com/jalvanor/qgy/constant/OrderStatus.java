/*
 * Pairs each order state with a fixed code string and a display label, both final and set once in
 * the constructor. The constant All is spelled in mixed case, so valueOf needs "All".
 */
package com.jalvanor.qgy.constant;

/**
 * Order states: getType() is the code the server uses in orderStatus and the code sent as
 * orderType when listing orders; getName() is the tab title in MyOrderActivity.
 */
public enum OrderStatus {
    All("0", "全部"),
    WAIT_PAYMENT("1", "待付款"),
    PAID("2", "已付款"),
    TRADE_SUCCESS("3", "交易成功");

    private final String type;
    private final String name;

    OrderStatus(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
