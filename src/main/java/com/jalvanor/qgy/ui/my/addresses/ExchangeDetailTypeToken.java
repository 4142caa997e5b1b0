/*
 * Gson TypeToken subclass naming IntegralExchangeGoodsEntity as the type
 * ExchangeDetailResponseCallback parses its JSON reply into.
 */
package com.jalvanor.qgy.ui.my.addresses;

import com.jalvanor.qgy.entity.IntegralExchangeGoodsEntity;
import com.google.gson.reflect.TypeToken;

/**
 * 提取获取积分礼品兑换详情Token类型
 */
class ExchangeDetailTypeToken extends TypeToken<IntegralExchangeGoodsEntity> {
    final ExchangeDetailResponseCallback callback;

    ExchangeDetailTypeToken(ExchangeDetailResponseCallback callback) {
        this.callback = callback;
    }
}
