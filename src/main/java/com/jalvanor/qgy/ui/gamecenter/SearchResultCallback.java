/*
 * Handles a goods search response for either a first page (request type "1") or a further page
 * (type "2"). A first page replaces the fragment's results and adapter, a further page appends to
 * them, and each successful non-empty page advances pageNum by one. Every response, success or
 * error, ends the pull-to-refresh and dismisses the loading dialog.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.widget.Toast;

import com.jalvanor.qgy.entity.IntegralSearchResultEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.ui.adapter.IntegralSearchResultAdapter;
import com.android.volley.VolleyError;

class SearchResultCallback implements BaseRequest.ResponseListener {
    
    final IntegralStoreFragment owner;
    
    /**
     * Fixed for each request, so each callback knows which kind of page it answers.
     */
    final String requestType;
    
    SearchResultCallback(IntegralStoreFragment owner, String requestType) {
        this.owner = owner;
        this.requestType = requestType;
    }
    
    @Override
    public void onResponse(Object response) {
        handleSearchResult((IntegralSearchResultEntity) response);
    }
    
    public void handleSearchResult(IntegralSearchResultEntity result) {
        if ("1".equals(result.getCode())) {
            // 是第一请求页面
            if ("1".equals(requestType)) {
                // An empty first page empties the shown list, keeps pageNum and shows a toast.
                if (result.getData().getGoodsList() == null || result.getData().getGoodsList().size() == 0) {
                    Toast.makeText(owner.getActivity(), "没有符合条件的商品了", Toast.LENGTH_SHORT).show();
                    owner.searchResults.clear();
                    if (owner.listAdapter != null) {
                        owner.listAdapter.notifyDataSetChanged();
                    }
                } else {
                    // The new list gets a new adapter that is set on the list view. For example, a
                    // first page of 10 items with pageNum 1 leaves pageNum at 2 for the next
                    // request.
                    owner.searchResults = result.getData().getGoodsList();
                    owner.listAdapter = new IntegralSearchResultAdapter(owner.searchResults, owner.getActivity());
                    owner.pageNum++;
                    owner.listView.setAdapter(owner.listAdapter);
                }
                // More can load only after a first page that had items.
                owner.mLoadMoreListViewContainer.loadMoreFinish(false, !owner.searchResults.isEmpty());
            }
            // 是第二次加载更多
            else if ("2".equals(requestType)) {
                // An empty further page tells the container there is nothing more, so load-more
                // stops; a non-empty one keeps it going.
                if (result.getData().getGoodsList() == null || result.getData().getGoodsList().size() == 0) {
                    owner.mLoadMoreListViewContainer.loadMoreFinish(false, false);
                } else {
                    owner.searchResults.addAll(result.getData().getGoodsList());
                    // Relies on the listAdapter created by an earlier non-empty first page.
                    owner.listAdapter.notifyDataSetChanged();
                    owner.pageNum++;
                    owner.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                }
            }
        } else {
            Toast.makeText(owner.getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // This runs for every success code, including non-"1" codes. A network error also
        // finishes the refresh and load-more states.
        owner.mPtrFrameLayout.refreshComplete();
        DialogUtils.dismissDialog(owner.mLoadingDialog);
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
        // Only a failed further page reports that more may still load, so the user can try again;
        // a failed first page leaves the load-more state unchanged.
        if ("2".equals(requestType)) {
            owner.mLoadMoreListViewContainer.loadMoreFinish(false, true);
        }
        owner.mPtrFrameLayout.refreshComplete();
        DialogUtils.dismissDialog(owner.mLoadingDialog);
    }
}
