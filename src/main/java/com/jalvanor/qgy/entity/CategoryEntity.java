package com.jalvanor.qgy.entity;

/**
 *
 */
public class CategoryEntity extends BaseEntity {
    public static class CategoryList {
    }

    public static class VoucherEntity {
    }
}
