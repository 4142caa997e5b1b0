/*
 * Tapping an image of the status opens the pager viewer over the status's small-image list,
 * starting at the tapped position.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class DynamicImageItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicDetailActivity activity;

    DynamicImageItemClickListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The grid position is passed unchanged, so it must equal the index in that list.
        Intent intent = ViewPagerActivity.newNetworkIntent(activity, (ArrayList) activity.mStatusBean.getStatusSmallImgs(), i);
        activity.startActivity(intent);
    }
}
