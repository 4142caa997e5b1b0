package com.jalvanor.qgy.entity;

/**
 *
 */
public class IntegralSearchEntity extends BaseEntity {
}
