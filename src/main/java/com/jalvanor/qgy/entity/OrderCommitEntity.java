package com.jalvanor.qgy.entity;

/**
 *
 */
public class OrderCommitEntity extends BaseEntity {
}
