package com.jalvanor.qgy.entity;

/**
 *
 */
public class SignShowBannerEntity extends BaseEntity {
}
