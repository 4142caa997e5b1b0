package com.jalvanor.qgy.entity;

/**
 *
 */
public class HotSearchEntity extends BaseEntity {
}
