/*
 * Flips the add-address form's default flag between "0" and "1" on each tap and swaps the switch
 * image to match.
 */
package com.jalvanor.qgy.ui.my.addresses;

import android.view.View;

import com.jalvanor.qgy.R;

/**
 * 默认地址切换处理
 */
class AddAddressDefaultToggleListener implements View.OnClickListener {

    final AddAddressActivity activity;

    AddAddressDefaultToggleListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ("0".equals(activity.isDefault)) {
            activity.mDefault.setImageResource(R.drawable.ic_sh_switch);
            activity.isDefault = "1";
        } else {
            // Any flag other than "0", null included, ends up as "0".
            activity.mDefault.setImageResource(R.drawable.ic_sh_not_switch);
            activity.isDefault = "0";
        }
    }

}
