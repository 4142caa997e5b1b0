/*
 * Applies one search-packages reply to PackageSearchFragment. Each reply is tagged with 547 for a
 * first load or refresh, or 546 for load-more. A success reply replaces or extends the fragment's
 * currentPackages and list adapter, or swaps in the empty view. For 546 and 547 requests, each
 * path ends both the pull-to-refresh header and the load-more footer. The callback writes straight
 * into the fragment's package-private fields, so the fragment must have run initView before any
 * request is sent.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.SearchPackagesResultEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;

class PackageResponseCallback implements BaseRequest.ResponseListener {
    final PackageSearchFragment fragment;
    /**
     * Decides whether a success reply replaces the list (547) or is appended to it (546). It also
     * selects whether a failed request steps pageNum back.
     */
    final int requestCode;

    PackageResponseCallback(PackageSearchFragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request layer delivers a SearchPackagesResultEntity; any other type
        // throws ClassCastException here.
        handleResult((SearchPackagesResultEntity) response);
    }

    /**
     * A failed request finishes the refresh header and load-more footer. A failed page (546) is
     * given back, so the next load-more asks for it again.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        if (requestCode == 546) {
            fragment.pageNum = fragment.pageNum - 1;
        }
        fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
        fragment.mPtrFrameLayout.refreshComplete();
    }

    public void handleResult(SearchPackagesResultEntity searchPackagesResultEntity) {
        // Only a code of "1" counts as success. Any other code shows the reply's message as a
        // toast and leaves the list untouched.
        if (searchPackagesResultEntity.getCode().equals("1")) {

            //设置数据到本地城市
            if (searchPackagesResultEntity.getData().getCurrentPackages() == null) {
                // A null list means no results. The empty view replaces the layout.
                fragment.showCasualBrowseView();
                // For a load-more reply the second argument is false, the same as for an empty
                // page. For a first load it is true.
                fragment.mLoadMoreListViewContainer.loadMoreFinish(false, requestCode != 546);
                fragment.mPtrFrameLayout.refreshComplete();
            } else {

                // 547: 首次加载/刷新, 546: 加载更多
                if (requestCode == 547) {
                    // A first load or refresh replaces the whole list, dropping any pages that
                    // load-more appended.
                    fragment.currentPackages = searchPackagesResultEntity.getData().getCurrentPackages();
                    if (fragment.currentPackages.size() == 0) {
                        fragment.showCasualBrowseView();
                    } else {
                        fragment.currentPackages = searchPackagesResultEntity.getData().getCurrentPackages();
                        // Each non-empty first load builds a new adapter. Later load-more replies
                        // append to currentPackages and call notifyDataSetChanged on this adapter.
                        fragment.currentAdapter = fragment.new CurrentPackagesAdapter(fragment.currentPackages, fragment.getActivity());
                        fragment.mListView.setAdapter(fragment.currentAdapter);
                    }
                    fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                } else if (requestCode == 546) {
                    // An empty page ends load-more with the second argument false. pageNum keeps
                    // the value the load-more task raised it to.
                    if (searchPackagesResultEntity.getData().getCurrentPackages().size() == 0) {
                        fragment.mLoadMoreListViewContainer.loadMoreFinish(false, false);
                    } else {
                        // currentAdapter is set by this point. The load-more task sends 546 only
                        // while currentPackages is non-empty, and a non-empty list is stored only
                        // together with a new adapter in the 547 branch.
                        fragment.currentPackages.addAll(searchPackagesResultEntity.getData().getCurrentPackages());
                        fragment.currentAdapter.notifyDataSetChanged();
                        fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                    }
                }
                //刷新完成
                fragment.mPtrFrameLayout.refreshComplete();
            }
        } else {
            // For a 546 request pageNum is not stepped back here, unlike in onErrorResponse, so
            // the next load-more asks for the page after it.
            AppCommonUtils.showToast(searchPackagesResultEntity.getMessage());
            fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
            fragment.mPtrFrameLayout.refreshComplete();
        }

    }
}
