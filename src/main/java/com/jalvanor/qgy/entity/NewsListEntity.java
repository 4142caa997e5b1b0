package com.jalvanor.qgy.entity;

/**
 *
 */
public class NewsListEntity extends BaseEntity {
}
