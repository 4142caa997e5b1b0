package com.jalvanor.qgy.entity;

/**
 *
 */
public class CustomExchangeGoodsEntity extends BaseEntity {
}
