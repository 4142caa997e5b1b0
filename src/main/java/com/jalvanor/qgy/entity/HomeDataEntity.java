package com.jalvanor.qgy.entity;

/**
 * Reply of initial_data; code and message.
 */
public class HomeDataEntity extends BaseEntity {
}
