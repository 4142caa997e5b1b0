package com.jalvanor.qgy.entity;

/**
 *
 */
public class CityEntity extends BaseEntity {
}
