/*
 * Applies one search-stores reply to StoreSearchFragment. Each reply is tagged with 547 for a
 * first load or refresh, or 546 for load-more. A success reply replaces or extends currentStores
 * and the list adapter, or swaps in the empty view. For 546 and 547 requests, each path ends the
 * refresh header and the load-more footer, and every path closes the loading dialog that the
 * fragment's initData opened.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.SearchStoreResultEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;

class StoreResponseCallback implements BaseRequest.ResponseListener {
    final StoreSearchFragment fragment;
    /**
     * 547 replaces the list and 546 appends to it. For any other value a success reply only ends
     * the refresh header and closes the dialog.
     */
    final int requestCode;

    StoreResponseCallback(StoreSearchFragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request layer delivers a SearchStoreResultEntity; any other type
        // throws ClassCastException here.
        handleResult((SearchStoreResultEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors close the loading dialog and end the refresh and footer states. The list is left as it was.
        fragment.mPtrFrameLayout.refreshComplete();
        // pageNum is not stepped back on error. For example, if load-more fails on page 3, the
        // next load-more requests page 4.
        fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
        DialogUtils.dismissDialog(fragment.mLoadingDialog);
    }

    public void handleResult(SearchStoreResultEntity searchStoreResultEntity) {
        // Only a code of "1" counts as success. Any other code toasts the reply's message and
        // leaves the list as it was.
        if (searchStoreResultEntity.getCode().equals("1")) {


            //设置数据到本地城市
            if (searchStoreResultEntity.getData().getCurrentStore() == null) {
                fragment.showCasualBrowseView();
                // For a load-more reply the second argument is false, the same as for an empty
                // page.
                fragment.mLoadMoreListViewContainer.loadMoreFinish(false, requestCode != 546);
                fragment.mPtrFrameLayout.refreshComplete();
                DialogUtils.dismissDialog(fragment.mLoadingDialog);
                // Returning here skips the shared dismiss at the end, which this branch has
                // already done.
                return;
            } else {


                // 547: 首次加载/刷新, 546: 加载更多
                if (requestCode == 547) {
                    // A first load or refresh replaces the whole list, dropping pages that
                    // load-more appended.
                    fragment.currentStores = searchStoreResultEntity.getData().getCurrentStore();
                    if (fragment.currentStores.size() == 0) {
                        fragment.showCasualBrowseView();
                    } else {
                        fragment.currentStores = searchStoreResultEntity.getData().getCurrentStore();
                        // Each non-empty first load builds a new adapter. Later load-more replies
                        // append to currentStores and notify this adapter.
                        fragment.currentAdapter = fragment.new CurrentStoresAdapter(fragment.currentStores, fragment.getActivity());
                        fragment.mListView.setAdapter(fragment.currentAdapter);
                    }
                    fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                } else if (requestCode == 546) {
                    if (searchStoreResultEntity.getData().getCurrentStore().size() == 0) {
                        fragment.mLoadMoreListViewContainer.loadMoreFinish(false, false);
                    } else {
                        // currentAdapter is set by this point. The load-more task sends 546 only
                        // while currentStores is non-empty, and a non-empty list is stored only
                        // together with a new adapter.
                        fragment.currentStores.addAll(searchStoreResultEntity.getData().getCurrentStore());
                        fragment.currentAdapter.notifyDataSetChanged();
                        fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                    }
                }
                //刷新完成
                fragment.mPtrFrameLayout.refreshComplete();
            }
        } else {
            // For a 546 request pageNum is not stepped back, so the next load-more asks for the
            // page after it.
            AppCommonUtils.showToast(searchStoreResultEntity.getMessage());
            fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
            fragment.mPtrFrameLayout.refreshComplete();
        }

        // Every branch reaches this line except the null-list one, which dismissed the dialog and
        // returned early.
        DialogUtils.dismissDialog(fragment.mLoadingDialog);
    }
}
