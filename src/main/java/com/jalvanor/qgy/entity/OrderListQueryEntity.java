/*
 * Wraps the reply's data field as a list of OrderList; getData hands back that list itself, not a
 * copy.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of query_order.
 */
public class OrderListQueryEntity extends BaseEntity {
    private List<OrderList> data;

    public List<OrderList> getData() {
        return data;
    }
}
