/*
 * Shows the lottery dialog for the current goods and dismisses this dialog. The points passed are
 * the discounted value when a discount display text is present, else the plain integral turned
 * into a string.
 */
package com.jalvanor.qgy.ui.integral;

import android.app.Dialog;
import android.view.View;

import com.jalvanor.qgy.utils.StringUtils;

class ExchangeDialogClickListener implements View.OnClickListener {
    private final IntegralDetailActivity activity;
    private final Dialog dialog;

    ExchangeDialogClickListener(IntegralDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isNotEmpty(this.activity.goodsInfo.getDiscountDisplay())) {
            this.activity.showLotteryDialog(this.activity.goodsInfo.getDiscountIntegral(), this.activity.goodsInfo.getGoodsId());
        } else {
            this.activity.showLotteryDialog(this.activity.goodsInfo.getIntegral() + "", this.activity.goodsInfo.getGoodsId());
        }
        dialog.dismiss();
    }
}
