package com.jalvanor.qgy.entity;

/**
 * Reply that carries only code and message.
 */
public class CommontResponseEntity extends BaseEntity {
}
