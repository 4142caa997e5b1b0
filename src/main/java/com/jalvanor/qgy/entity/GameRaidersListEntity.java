package com.jalvanor.qgy.entity;

/**
 *
 */
public class GameRaidersListEntity extends BaseEntity {
}
