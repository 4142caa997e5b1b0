/*
 * Tapping a fan row opens UserPageActivity for that fan, using the uuid found at the tapped
 * position in the activity's fans list.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.view.View;
import android.widget.AdapterView;

/**
 * 进入个人主页
 */
class FansListItemClickListener implements AdapterView.OnItemClickListener {
    final FansListActivity activity;

    FansListItemClickListener(FansListActivity fansListActivity) {
        activity = fansListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes fans directly, so fans must be the list that backs the adapter.
        activity.startActivity(UserPageActivity.createIntent(activity, activity.fans.get(i).getUuid()));
    }
}
