package com.jalvanor.qgy.entity;

/**
 *
 */
public class OrderListQueryEntity extends BaseEntity {
}
