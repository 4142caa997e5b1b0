/*
 * Handles one order-list answer for MyOrderListFragment. The request type, 547 for a first page or
 * 546 for a next page, is fixed when the listener is built, so each request keeps its own. It
 * updates the fragment's orders, adapter and empty view. On code 1011 it calls
 * LoginHelper.showOfflineLoginDialog with the fragment's sessionCallback, which finishes the
 * activity. The loading dialog is dismissed in the finally block on every path of handleResponse.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.entity.OrderListQueryEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;

class OrderResponseListener implements BaseRequest.ResponseListener {
    final MyOrderListFragment fragment;
    final int requestType;

    OrderResponseListener(MyOrderListFragment fragment, int requestType) {
        this.fragment = fragment;
        this.requestType = requestType;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((OrderListQueryEntity) response);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        DialogUtils.dismissDialog(fragment.mLoadingDialog);
        fragment.mPtrFrameLayout.refreshComplete();
        fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
    }

    public void handleResponse(OrderListQueryEntity data) {

        try {
            if ("1".equals(data.getCode())) {
                int size = data.getData() != null ? data.getData().size() : 0;
                if (size > 0) {
                    // orders is replaced by this page alone, even on a load-more, and loadNextPage
                    // relies on its last entry.
                    fragment.orders = data.getData();
                    if (546 == requestType) {
                        fragment.orderAdapter.appendOrders(fragment.orders);
                        fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                    } else {
                        fragment.orderAdapter.setOrders(fragment.orders);
                        fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                    }
                } else {
                    // On an empty page, a next-page request finishes the footer with a different
                    // second argument than the non-empty case. A first page shows the empty view
                    // and leaves the footer as it is.
                    if (546 == requestType) {
                        fragment.mLoadMoreListViewContainer.loadMoreFinish(false, false);
                    } else if (547 == requestType) {
                        fragment.showEmptyView();
                    }
                }
            } else if ("-1".equals(data.getCode())) {
                AppCommonUtils.showToast(data.getMessage());
            } else if ("1011".equals(data.getCode())){
                LoginHelper.showOfflineLoginDialog(fragment.getActivity(), fragment.sessionCallback);
            }
            // Reached for every code, including unrecognised ones, which change nothing else.
            fragment.mPtrFrameLayout.refreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DialogUtils.dismissDialog(fragment.mLoadingDialog);
        }
    }
}
