package com.jalvanor.qgy.entity;

/**
 * Reply of sign_sign_in; code and message.
 */
public class SignSignInEntity extends BaseEntity {
}
