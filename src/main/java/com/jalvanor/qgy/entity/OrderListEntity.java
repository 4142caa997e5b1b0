/*
 * Wraps the reply's data field as a single OrderList; the other reply fields come from BaseEntity.
 */
package com.jalvanor.qgy.entity;

/**
 * Reply of query_order_one.
 */
public class OrderListEntity extends BaseEntity {
    private OrderList data;

    public OrderList getData() {
        return data;
    }
}
