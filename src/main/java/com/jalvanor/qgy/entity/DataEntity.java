/*
 * Unlike the other replies, data here is a bare string rather than a nested object.
 */
package com.jalvanor.qgy.entity;

/**
 * Reply whose data is one string (a code, an order string, a message).
 */
public class DataEntity extends BaseEntity {
    private String data;

    public String getData() {
        return data;
    }
}
