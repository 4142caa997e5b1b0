/*
 * Passes the select-all check box's new state to cartAdapter.setAllSelected, then rewrites the
 * total price from the adapter's selected price, with the "￥ " prefix.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.view.View;

import com.jalvanor.qgy.config.AppState;

class CheckAllClickListener implements android.view.View.OnClickListener {
    final ShopCartFragment owner;

    CheckAllClickListener(ShopCartFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.cartAdapter.setAllSelected(owner.allSelectCheck.isChecked());
        // 设置总价
        owner.totalPriceText.setText("￥ " + AppState.priceFormat.format(owner.cartAdapter.getSelectedPrice()));
    }
}
