package com.jalvanor.qgy.ui.integral;

import android.widget.Toast;

import com.jalvanor.qgy.entity.IntegralSearchResultEntity;
import com.jalvanor.qgy.service.request.BaseRequest;
import com.jalvanor.qgy.ui.adapter.IntegralSearchResultAdapter;
import com.jalvanor.qgy.utils.DialogUtils;

class FiltrateSearchCallback implements BaseRequest.ResponseListener {
    final IntegralFiltrateActivity activity;
    // "1" reloads the first page, "2" appends the next page
    final String loadMode;

    FiltrateSearchCallback(IntegralFiltrateActivity activity, String loadMode) {
        this.activity = activity;
        this.loadMode = loadMode;
    }

    @Override
    public void onResponse(Object response) {
        handleSearchResult((IntegralSearchResultEntity) response);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // On a network error the footer is reset, refresh stops and the dialog closes. The list
        // and pageNum stay unchanged, so a retry asks for the same page.
        activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
        activity.mPtrFrameLayout.refreshComplete();
        DialogUtils.dismissDialog(activity.mLoadingDialog);
    }

    public void handleSearchResult(IntegralSearchResultEntity entity) {
        if ("1".equals(entity.getCode())) {
            // Mode "1": a null or empty list shows a toast and the empty view and leaves goodsList
            // and pageNum as they were. Otherwise a new adapter is built over the returned list
            // and pageNum advances, e.g. from 1 to 2, so the next load-more asks for page 2.
            if ("1".equals(loadMode)) {
                if (entity.getData().getGoodsList() == null) {
                    activity.showToast("没有符合条件的商品了", 2000);
                    activity.showEmptyView();
                } else if (entity.getData().getGoodsList().size() == 0) {
                    activity.showToast("没有符合条件的商品了", 2000);
                    activity.showEmptyView();
                } else {
                    activity.goodsList = entity.getData().getGoodsList();
                    activity.listAdapter = new IntegralSearchResultAdapter(activity.goodsList, activity);
                    activity.pageNum++;
                    activity.listView.setAdapter(activity.listAdapter);
                }
                // Runs for every first-page outcome, empty or not, with the same arguments a
                // successful append uses.
                activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
            } else if ("2".equals(loadMode)) {
                // Mode "2": an empty page is the only path here that passes false as the second
                // argument. Otherwise items are appended in place to goodsList, so a mode "1" load
                // must have created goodsList and listAdapter first.
                if (entity.getData().getGoodsList() == null || entity.getData().getGoodsList().size() == 0) {
                    activity.mLoadMoreListViewContainer.loadMoreFinish(false, false);
                } else {
                    activity.goodsList.addAll(entity.getData().getGoodsList());
                    activity.listAdapter.notifyDataSetChanged();
                    activity.pageNum++;
                    activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                }
            }
        } else {
            activity.showToast(entity.getMessage(), Toast.LENGTH_SHORT);
        }
        // These run for every response code and mode, so the indicators are closed after any
        // reply.
        activity.mPtrFrameLayout.refreshComplete();
        DialogUtils.dismissDialog(activity.mLoadingDialog);
    }
}
