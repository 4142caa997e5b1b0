package com.jalvanor.qgy.entity;

/**
 *
 */
public class SpecialPackageEntity extends BaseEntity {
}
