package com.jalvanor.qgy.entity;

/**
 *
 */
public class SignSignInEntity extends BaseEntity {
}
