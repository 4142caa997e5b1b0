package com.jalvanor.qgy.entity;

/**
 *
 */
public class CommontResponseEntity extends BaseEntity {
}
