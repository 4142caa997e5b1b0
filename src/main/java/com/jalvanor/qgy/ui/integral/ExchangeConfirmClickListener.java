/*
 * Opens the lottery dialog for the shown goods, then closes the current dialog. When goodsInfo has
 * a non-empty discount display, the discounted points are passed; otherwise the regular integral
 * is passed as text.
 */
package com.jalvanor.qgy.ui.integral;

import android.app.Dialog;
import android.view.View;

import com.jalvanor.qgy.utils.StringUtils;

class ExchangeConfirmClickListener implements View.OnClickListener {
    private final IntegralDetailActivity activity;
    private final Dialog dialog;

    ExchangeConfirmClickListener(IntegralDetailActivity activity, Dialog dialog) {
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
