/*
 * Handles the goods search response for the host's list. A success code with a non-empty page
 * stores it in host.goodsList, then appends it or replaces the adapter's list depending on the
 * request type given at construction, ends load-more and advances pageNum. Empty pages end
 * load-more, a failure code shows the server message, and a network error only ends load-more.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.IntegralSearchResultEntity;
import com.jalvanor.qgy.service.api.BaseRequest;

class GoodsListListener implements BaseRequest.ResponseListener {
    final HomeFragment host;
    private final int requestType;

    public GoodsListListener(HomeFragment host, int requestType) {
        this.host = host;
        this.requestType = requestType;
    }

    @Override
    public void onResponse(Object obj) {
        IntegralSearchResultEntity response = (IntegralSearchResultEntity) obj;
        handleGoodsList(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A network error ends load-more with the same flags as a successful page.
        host.mLoadMoreListViewContainer.loadMoreFinish(false, true);
    }

    public void handleGoodsList(IntegralSearchResultEntity response) {
        if("1".equals(response.getCode())) {
            if(response.getData().getGoodsList().size() > 0) {
                host.goodsList = response.getData().getGoodsList();
                // 546 appends the next page, other request types replace the list
                if(requestType == 546) {
                    host.goodsAdapter.appendGoodsList(host.goodsList);
                    host.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                    // pageNum advances only after a non-empty page; empty or failed responses
                    // leave it unchanged.
                    host.pageNum ++;
                }else {
                    host.goodsAdapter.setGoodsList(host.goodsList);
                    host.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                    host.pageNum ++;
                }
            }else {
                // An empty append page ends load-more. An empty replace page shows a toast,
                // empties the adapter and also ends it.
                if(requestType == 546) {
                    host.mLoadMoreListViewContainer.loadMoreFinish(false, false);
                }else {
                    if(response.getData().getGoodsList().size() == 0) {
                        host.showToast("没有符合条件的商品了", 2000);
                        host.goodsAdapter.setGoodsList(response.getData().getGoodsList());
                        host.mLoadMoreListViewContainer.loadMoreFinish(false, false);
                    }
                }
            }
        }else {
            // Any code other than "1" shows the server's message for two seconds and leaves the
            // adapter and load-more state untouched.
            host.showToast(response.getMessage(), 2000);
        }
    }
}
