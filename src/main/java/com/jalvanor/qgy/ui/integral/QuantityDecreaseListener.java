/*
 * Lowers the purchase quantity held in the detail activity's pageIndex, never below 1, and shows
 * it in the popup. It then enables or disables the confirm button by comparing quantity times
 * integralPrice with the user's points.
 */
package com.jalvanor.qgy.ui.integral;

import android.view.View;

import com.jalvanor.qgy.R;

class QuantityDecreaseListener implements View.OnClickListener {

    final IntegralDetailActivity detailActivity;

    QuantityDecreaseListener(IntegralDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View view) {
        if (detailActivity.pageIndex <= 1) {
            detailActivity.pageIndex = 1;

        } else {
            detailActivity.pageIndex--;
        }
        detailActivity.popupCountView.setText(String.valueOf(detailActivity.pageIndex));
        // For example, with a price of 50 and 120 points, going from 3 to 2 gives 100, which
        // enables the button. Going from 4 to 3 gives 150, which disables it.
        int consume = detailActivity.pageIndex * detailActivity.integralPrice;
        // When userIntegral is -1, the button is left in whatever state it already had.
        if (detailActivity.userIntegral != -1) {
            if (consume > detailActivity.userIntegral) {
                detailActivity.sureBuyView.setEnabled(false);
                detailActivity.sureBuyView.setBackgroundResource(R.color.clean_btn);
            } else {
                detailActivity.sureBuyView.setEnabled(true);
                detailActivity.sureBuyView.setBackgroundResource(R.color.tv_border);
            }
        }
    }

}
