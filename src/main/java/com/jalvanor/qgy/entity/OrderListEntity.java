package com.jalvanor.qgy.entity;

/**
 *
 */
public class OrderListEntity extends BaseEntity {
}
