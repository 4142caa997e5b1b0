package com.jalvanor.qgy.entity;

/**
 *
 */
public class GameDetailEntity extends BaseEntity {
}
