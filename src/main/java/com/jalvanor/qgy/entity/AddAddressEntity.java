package com.jalvanor.qgy.entity;

/**
 *
 */
public class AddAddressEntity extends BaseEntity {
}
