package com.jalvanor.qgy.ui.order.entity;

import com.jalvanor.qgy.entity.BaseEntity;

/**
 *
 */
public class VendingOrderDetail extends BaseEntity {
}
