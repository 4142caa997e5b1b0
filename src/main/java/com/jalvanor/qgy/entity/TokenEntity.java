package com.jalvanor.qgy.entity;

/**
 *
 */
public class TokenEntity extends BaseEntity {
}
