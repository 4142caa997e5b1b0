/*
 * Click handler that switches the waybill layout between visible and gone and swaps the arrow icon
 * to match: up when collapsed, down when expanded.
 */
package com.jalvanor.qgy.ui.integral;

import android.view.View;

import com.jalvanor.qgy.R;

class ToggleExpandListener implements View.OnClickListener {
    final IntegralExchangeDetailActivity activity;

    ToggleExpandListener(IntegralExchangeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any state other than VISIBLE, including INVISIBLE, counts as collapsed, so a click
        // expands it.
        if (activity.waybillLayout.getVisibility() == View.VISIBLE) {
            activity.waybillLayout.setVisibility(View.GONE);
            activity.switchImage.setImageResource(R.drawable.ic_dpp_upicon);
        } else {
            activity.waybillLayout.setVisibility(View.VISIBLE);
            activity.switchImage.setImageResource(R.drawable.ic_dpp_downicon);
        }
    }
}
