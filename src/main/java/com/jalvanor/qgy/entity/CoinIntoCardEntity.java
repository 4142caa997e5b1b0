package com.jalvanor.qgy.entity;

/**
 *
 */
public class CoinIntoCardEntity extends BaseEntity {
}
