package com.jalvanor.qgy.entity;

/**
 *
 */
public class DataEntity extends BaseEntity {
}
