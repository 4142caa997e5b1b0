package com.jalvanor.qgy.entity;

/**
 *
 */
public class NewsCommentListEntity extends BaseEntity {
}
