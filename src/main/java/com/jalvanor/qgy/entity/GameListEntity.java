package com.jalvanor.qgy.entity;

/**
 *
 */
public class GameListEntity extends BaseEntity {
}
