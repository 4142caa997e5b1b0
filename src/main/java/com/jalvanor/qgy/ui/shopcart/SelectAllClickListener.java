/*
 * Handles taps on the select-all checkbox: it passes the box's new checked state to the adapter's
 * setAllSelected, then rewrites the total label from the adapter's selected price.
 */
package com.jalvanor.qgy.ui.shopcart;

import android.view.View;

import com.jalvanor.qgy.config.AppState;

class SelectAllClickListener implements View.OnClickListener
{

    final ShopcartActivity activity;

    SelectAllClickListener(ShopcartActivity shopcartactivity)
    {
        activity = shopcartactivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.cartAdapter.setAllSelected(activity.selectAllBox.isChecked());
        activity.totalPriceText.setText((new StringBuilder("\uFFE5 ")).append(AppState.priceFormat.format(activity.cartAdapter.getSelectedPrice())).toString());
    }
}
