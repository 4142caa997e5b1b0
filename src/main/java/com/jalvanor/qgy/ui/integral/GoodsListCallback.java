/*
 * Applies a goods list page to the store screen. Load mode "1" replaces the list: an empty result
 * clears goodsList and toasts, and a non-empty one gets a new adapter set on the list view. Load
 * mode "2" appends through the existing adapter, or finishes the load-more container with false
 * when the page is empty. pageNum advances only when a non-empty page arrives. The pull-to-refresh
 * and the loading dialog are finished on every response, including errors.
 */
package com.jalvanor.qgy.ui.integral;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.IntegralSearchResultEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.ui.adapter.IntegralSearchResultAdapter;
import com.jalvanor.qgy.utils.DialogUtils;

class GoodsListCallback implements BaseRequest.ResponseListener {
    private final IntegralStoreActivity activity;
    /**
     * Either "1" (first page, replaces) or "2" (next page, appends); any other value only finishes
     * the indicators.
     */
    private final String loadMode;

    GoodsListCallback(IntegralStoreActivity activity, String loadMode) {
        this.activity = activity;
        this.loadMode = loadMode;
    }

    @Override
    public void onResponse(Object response) {
        handleSearchResult((IntegralSearchResultEntity) response);
    }

    public void handleSearchResult(IntegralSearchResultEntity response) {
        if ("1".equals(response.getCode())) {
            if ("1".equals(this.loadMode)) {
                //返回数据正常
                if (response.getData().getGoodsList() == null || response.getData().getGoodsList().size() == 0) {
                    // An empty first page empties the shown list.
                    this.activity.showToast("没有符合条件的商品了", 2000);
                    this.activity.goodsList.clear();
                    // The adapter may still be null if no page has loaded yet, hence the check.
                    if (this.activity.homeListAdapter != null) {
                        this.activity.homeListAdapter.notifyDataSetChanged();
                    }
                } else {
                    // The returned list object itself becomes goodsList, so later mode "2" pages
                    // are appended into it.
                    this.activity.goodsList = response.getData().getGoodsList();
                    this.activity.homeListAdapter = new IntegralSearchResultAdapter(this.activity.goodsList, this.activity);
                    this.activity.pageNum++;
                    this.activity.listView.setAdapter(this.activity.homeListAdapter);
                }
                this.activity.mLoadMoreListViewContainer.loadMoreFinish(false, !this.activity.goodsList.isEmpty());
            } else if ("2".equals(this.loadMode)) {
                //返回数据正常
                if (response.getData().getGoodsList() == null || response.getData().getGoodsList().size() == 0) {
                    this.activity.mLoadMoreListViewContainer.loadMoreFinish(false, false);
                } else {
                    this.activity.goodsList.addAll(response.getData().getGoodsList());
                    this.activity.homeListAdapter.notifyDataSetChanged();
                    this.activity.pageNum++;
                    this.activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                }
            }
        } else {//返回数据异常
            this.activity.showToast(response.getMessage(), Toast.LENGTH_SHORT);
        }
        // This runs after every parsed response, whatever its code. The error callback below also
        // finishes the refresh and load-more indicators.
        this.activity.mPtrFrameLayout.refreshComplete();
        DialogUtils.dismissDialog(this.activity.mLoadingDialog);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.mPtrFrameLayout.refreshComplete();
        this.activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
        DialogUtils.dismissDialog(this.activity.mLoadingDialog);
    }
}
