/*
 * Wraps the reply's data field as one Order, read through getData; the other reply fields come
 * from BaseEntity.
 */
package com.jalvanor.qgy.entity;

/**
 * Reply of commit_order_new.
 */
public class OrderCommitEntity extends BaseEntity {
    private Order data;

    public Order getData() {
        return data;
    }
}
