package com.jalvanor.qgy.entity;

/**
 *
 */
public class QrCodeEntity extends BaseEntity {
}
