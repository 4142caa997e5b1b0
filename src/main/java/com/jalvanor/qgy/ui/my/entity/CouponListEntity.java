package com.jalvanor.qgy.ui.my.entity;

import com.jalvanor.qgy.entity.BaseEntity;

/**
 *
 */
public class CouponListEntity extends BaseEntity {
}
