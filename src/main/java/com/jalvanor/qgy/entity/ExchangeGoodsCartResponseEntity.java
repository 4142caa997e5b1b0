package com.jalvanor.qgy.entity;

/**
 *
 */
public class ExchangeGoodsCartResponseEntity extends BaseEntity {
}
