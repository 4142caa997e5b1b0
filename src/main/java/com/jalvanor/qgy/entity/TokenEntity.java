package com.jalvanor.qgy.entity;

/**
 * Reply of token_new; only the code is read.
 */
public class TokenEntity extends BaseEntity {
}
