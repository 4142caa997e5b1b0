/*
 * Dials StoreDetailFragment's tel number through AppCommonUtils.dialPhone. A null or empty tel
 * makes the tap do nothing.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.text.TextUtils;
import android.view.View;

import com.jalvanor.qgy.utils.AppCommonUtils;

class ShopLocateClickListener implements View.OnClickListener {
    final StoreDetailFragment owner;

    ShopLocateClickListener(StoreDetailFragment storeDetailFragment) {
        this.owner = storeDetailFragment;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(this.owner.tel)) {
            AppCommonUtils.dialPhone(this.owner.getActivity(), this.owner.tel);
        }
    }
}
