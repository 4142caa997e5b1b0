/*
 * Flips EditAddressActivity's defaultFlag between "0" and "1" on each tap and shows the matching
 * switch image.
 */
package com.jalvanor.qgy.ui.my.addresses;

import android.view.View;

import com.jalvanor.qgy.R;

/**
 * 默认地址切换处理
 */
class EditDefaultToggleListener implements View.OnClickListener {

    final EditAddressActivity activity;

    EditDefaultToggleListener(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ("0".equals(activity.defaultFlag)) {
            activity.mDefault.setImageResource(R.drawable.ic_sh_switch);
            activity.defaultFlag = "1";
        } else {
            // Any value other than "0" becomes "0", so an unexpected flag resets to off.
            activity.mDefault.setImageResource(R.drawable.ic_sh_not_switch);
            activity.defaultFlag = "0";
        }
    }

}
