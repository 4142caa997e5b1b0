package com.jalvanor.qgy.entity;

/**
 *
 */
public class IntegralLotteryEntity extends BaseEntity {
}
