/*
 * Opens PersonCustomDetailActivity with no bundle. The detail screen then finds no goodsUrl extra
 * and loads its fallback page.
 */
package com.jalvanor.qgy.ui.giftCustom;

import android.view.View;

import com.jalvanor.qgy.utils.AppCommonUtils;

class OpenDetailClickListener implements View.OnClickListener {
    final PersonCustomActivity activity;

    OpenDetailClickListener(PersonCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppCommonUtils.startActivityWithBundle(activity, null, PersonCustomDetailActivity.class);
    }
}
