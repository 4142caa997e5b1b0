package com.jalvanor.qgy.entity;

/**
 *
 */
public class DynamicMessageEntity extends BaseEntity {
    public static class DataBean {
    }
}
