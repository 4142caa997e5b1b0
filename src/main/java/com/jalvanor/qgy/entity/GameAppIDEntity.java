package com.jalvanor.qgy.entity;

/**
 *
 */
public class GameAppIDEntity extends BaseEntity {
}
