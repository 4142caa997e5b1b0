package com.jalvanor.qgy.entity;

/**
 *
 */
public class DynamicTypeEntity extends BaseEntity {
    public static class DataBean {
    }
}
