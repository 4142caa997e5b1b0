/*
 * Recomputes from the whole field text on each edit, never from the change alone, and reads
 * cardInfo's exchange rate fresh each time. Text that will not parse as a long counts as zero.
 */
package com.jalvanor.qgy.ui.my.card;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Follows the points typed into mLotteryText and shows the lottery tickets they cost in
 * mIntegralText: points times the card's exchange rate (1 point per exchangeRate tickets). The
 * confirm check and exchangeIntegral read mIntegralText, so it always holds digits ("0" when
 * nothing is typed).
 */
class LotteryTextWatcher implements TextWatcher {
    final LotteryToIntegralActivity activity;

    LotteryTextWatcher(LotteryToIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        long tickets = 0;
        if (!TextUtils.isEmpty(editable)) {
            try {
                // Example: 12 typed at a rate of 5 shows 60. The product is taken as a long.
                tickets = Long.parseLong(editable.toString()) * this.activity.cardInfo.getExchangeRate();
            } catch (NumberFormatException e) {
                tickets = 0;
            }
        }
        // Capped at Integer.MAX_VALUE, 2147483647, so the shown number always fits an int.
        this.activity.mIntegralText.setText(Math.min(tickets, Integer.MAX_VALUE) + "");
    }
}
