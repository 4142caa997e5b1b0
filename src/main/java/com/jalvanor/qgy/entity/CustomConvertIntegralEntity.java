package com.jalvanor.qgy.entity;

/**
 *
 */
public class CustomConvertIntegralEntity extends BaseEntity {
}
