/*
 * On click, passes the text currently shown in StoreDetailFragment's customerServiceQqText to
 * AppCommonUtils.openQqChat, so the chat target is whatever that view displays at tap time.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.view.View;

import com.jalvanor.qgy.utils.AppCommonUtils;

class CopyTextClickListener implements View.OnClickListener {
    final StoreDetailFragment owner;

    CopyTextClickListener(StoreDetailFragment storeDetailFragment) {
        this.owner = storeDetailFragment;
    }

    @Override
    public void onClick(View v) {
        AppCommonUtils.openQqChat(this.owner.getActivity(), this.owner.customerServiceQqText.getText().toString());
    }
}
