package com.jalvanor.qgy.entity;

/**
 *
 */
public class StoreListEntity extends BaseEntity {
}
