package com.jalvanor.qgy.entity;

/**
 *
 */
public class DynamicDetailEntity extends BaseEntity {
}
