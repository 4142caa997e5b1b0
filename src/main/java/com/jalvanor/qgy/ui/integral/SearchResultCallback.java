package com.jalvanor.qgy.ui.integral;

import android.widget.Toast;

import com.jalvanor.qgy.entity.IntegralSearchResultEntity;
import com.jalvanor.qgy.service.request.BaseRequest;
import com.jalvanor.qgy.utils.DialogUtils;

class SearchResultCallback implements BaseRequest.ResponseListener {
    final IntegralSearchResultActivity activity;
    // "1" reloads the first page, "2" appends the next page
    final String loadMode;

    SearchResultCallback(IntegralSearchResultActivity activity, String loadMode) {
        this.activity = activity;
        this.loadMode = loadMode;
    }

    @Override
    public void onResponse(Object response) {
        handleGoodsList((IntegralSearchResultEntity) response);
    }

    public void handleGoodsList(IntegralSearchResultEntity entity) {
        if ("1".equals(entity.getCode())) {
            // Mode "1": a null or empty list shows the empty view. Otherwise a new inner
            // GoodsAdapter is built over the returned list and attached, and the footer is reset.
            if ("1".equals(loadMode)) {
                if (entity.getData().getGoodsList() == null || entity.getData().getGoodsList().size() == 0) {
                    activity.showEmptyView();
                } else {
                    activity.goodsList = entity.getData().getGoodsList();
                    activity.goodsAdapter = activity.new GoodsAdapter(activity.goodsList, activity);
                    activity.mListView.setAdapter(activity.goodsAdapter);
                    activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                }
            } else if ("2".equals(loadMode)) {
                // Mode "2": an empty page calls loadMoreFinish(false, false) and leaves pageNum.
                // Otherwise items are appended to goodsList, the adapter is notified and pageNum
                // advances, e.g. from 2 to 3. This requires a prior mode "1" load.
                if (entity.getData().getGoodsList() == null || entity.getData().getGoodsList().size() == 0) {
                    activity.mLoadMoreListViewContainer.loadMoreFinish(false, false);
                } else {
                    activity.goodsList.addAll(entity.getData().getGoodsList());
                    activity.goodsAdapter.notifyDataSetChanged();
                    activity.pageNum++;
                    activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                }
            }
        } else {
            activity.showToast(entity.getMessage(), Toast.LENGTH_SHORT);
        }
        // Runs for every code and mode, so the indicators close after any reply.
        activity.mPtrFrameLayout.refreshComplete();
        DialogUtils.dismissDialog(activity.mLoadingDialog);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // On a network error only append mode resets the footer; both modes stop refresh and the
        // dialog. The list and pageNum are left unchanged.
        if ("2".equals(loadMode)) {
            activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
        }
        activity.mPtrFrameLayout.refreshComplete();
        DialogUtils.dismissDialog(activity.mLoadingDialog);
    }
}
