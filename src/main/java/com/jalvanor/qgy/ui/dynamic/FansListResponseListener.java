/*
 * Handles a fans-list reply for FansListActivity. Type "1" replaces the fans list and binds a new
 * FansAdapter, while type "2" appends a page and scrolls near the first new row. The loading
 * dialog, pull-to-refresh header and load-more footer are released on both reply paths.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.FansListEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.DialogUtils;

class FansListResponseListener implements BaseRequest.ResponseListener {
    final FansListActivity activity;
    /**
     * The code treats "1" as a replacing load and "2" as an appending load; any other value skips
     * both branches.
     */
    final String requestType;

    FansListResponseListener(FansListActivity fansListActivity, String s) {
        activity = fansListActivity;
        requestType = s;
    }

    @Override
    public void onResponse(Object response) {
        handleFansList((FansListEntity) response);
    }

    /**
     * loadMoreFinish(false, true) reports a non-empty result with more pages still available, so
     * the footer can be tried again after a failure.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        DialogUtils.dismissDialog(activity.mLoadingDialog);
        activity.mPtrFrameLayout.refreshComplete();
        activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
    }

    public void handleFansList(FansListEntity response) {
        if (response.getCode().equals("1")) {
            // This binds the current adapter before the type check; for type "1" it is replaced
            // just below.
            activity.mListView.setAdapter(activity.fansAdapter);
            if (requestType.equals("1")) {
                activity.fans = response.getData().getRetList();
                if (activity.fans == null || activity.fans.size() == 0) {
                    activity.fansAdapter = activity.new FansAdapter(activity.fans, activity);
                    activity.mListView.setAdapter(activity.fansAdapter);
                } else {
                    activity.fansAdapter = activity.new FansAdapter(activity.fans, activity);
                    activity.mListView.setAdapter(activity.fansAdapter);
                }
                activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
            } else if (requestType.equals("2")) {
                // An empty page means the end: loadMoreFinish(false, false) marks that no more
                // pages exist.
                if (response.getData().getRetList().size() == 0) {
                    activity.mListView.setSelection(activity.fans.size() - response.getData().getRetList().size() - 9);
                    activity.mLoadMoreListViewContainer.loadMoreFinish(false, false);
                } else {
                    activity.fans.addAll(response.getData().getRetList());
                    activity.fansAdapter.notifyDataSetChanged();
                    // The selection lands nine rows above the first appended row; with 30 fans
                    // after adding 10, it is 30 - 10 - 9 = 11.
                    activity.mListView.setSelection(activity.fans.size() - response.getData().getRetList().size() - 9);
                    activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                }
            }
            activity.mPtrFrameLayout.refreshComplete();
        } else {
            activity.showToast(response.getMessage(), Toast.LENGTH_SHORT);
        }
        // Runs on every parsed reply whatever the code, so the loading dialog never outlives a
        // response.
        DialogUtils.dismissDialog(activity.mLoadingDialog);
    }
}
