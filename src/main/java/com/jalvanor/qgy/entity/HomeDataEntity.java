package com.jalvanor.qgy.entity;

/**
 *
 */
public class HomeDataEntity extends BaseEntity {
}
