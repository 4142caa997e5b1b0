/*
 * Gson fills data from the reply; code and message come from BaseEntity.
 */
package com.jalvanor.qgy.ui.my.entity;

import com.jalvanor.qgy.entity.BaseEntity;

/**
 * Reply of eyuanQrConsumeCoins.
 */
public class QrConsumeCoinsEntity extends BaseEntity {
    private QrConsumeCoinsDataEntity data;

    public QrConsumeCoinsDataEntity getData() {
        return data;
    }
}
