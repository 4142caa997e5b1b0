/*
 * Gson type token that supplies IntegralLotteryEntity as the target type when LotteryCallback
 * parses its JSON response.
 */
package com.jalvanor.qgy.ui.integral;

import com.jalvanor.qgy.entity.IntegralLotteryEntity;
import com.google.gson.reflect.TypeToken;

class LotteryEntityToken extends TypeToken<IntegralLotteryEntity> {
    private final LotteryCallback owner;

    LotteryEntityToken(LotteryCallback owner) {
        this.owner = owner;
    }
}
