package com.jalvanor.qgy.entity;

/**
 * Reply of coin_store_card; code and message.
 */
public class CoinIntoCardEntity extends BaseEntity {
}
