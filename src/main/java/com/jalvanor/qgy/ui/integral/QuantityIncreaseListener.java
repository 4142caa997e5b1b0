/*
 * Plus button of the spec popup: it raises the count (pageIndex) by one and shows it. When the
 * user's points are known, it disables the buy button once count times unit price exceeds those
 * points, and re-enables it otherwise.
 */
package com.jalvanor.qgy.ui.integral;

import android.view.View;

import com.jalvanor.qgy.R;

class QuantityIncreaseListener implements View.OnClickListener {
    private final IntegralDetailActivity activity;

    QuantityIncreaseListener(IntegralDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.pageIndex++;
        this.activity.popupCountView.setText(String.valueOf(this.activity.pageIndex));
        // Example: count 3 at price 50 needs 150; with 120 points the button is disabled, with 150
        // it stays enabled.
        int totalScore = this.activity.pageIndex * this.activity.integralPrice;
        if (this.activity.userIntegral != -1) {
            if (totalScore > this.activity.userIntegral) {
                this.activity.sureBuyView.setEnabled(false);
                this.activity.sureBuyView.setBackgroundResource(R.color.clean_btn);
            } else {
                this.activity.sureBuyView.setEnabled(true);
                this.activity.sureBuyView.setBackgroundResource(R.color.tv_border);
            }
        }
    }
}
