package com.jalvanor.qgy.entity;

/**
 *
 */
public class SendDynamicEntity extends BaseEntity {
}
