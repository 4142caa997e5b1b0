/*
 * Applies the result of an exchange code list request to ExchangeCodeListActivity. With request
 * code 546 the received page is appended to the adapter; with any other code it replaces the
 * adapter contents. Either way, the page also becomes the activity's exchangeCodes, and
 * ExchangeCodeLoadMoreTask reads its last uuid from there. Network errors end both the
 * pull-to-refresh and the load-more states. Handled responses end the refresh, and the loading
 * dialog is dismissed in both cases.
 */
package com.jalvanor.qgy.ui.my;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.entity.ExchangeCodeEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;

class ExchangeCodeResponseCallback implements BaseRequest.ResponseListener {
    final ExchangeCodeListActivity activity;
    /**
     * This is the request code the call was made with; 546 selects append mode in handleResponse.
     */
    final int requestCode;

    ExchangeCodeResponseCallback(ExchangeCodeListActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((ExchangeCodeEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.mPtrFrameLayout.refreshComplete();
        this.activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
        DialogUtils.dismissDialog(this.activity.mLoadingDialog);
    }

    public void handleResponse(ExchangeCodeEntity response) {
        try {
            if ("1".equals(response.getCode())) {
                if (response.getData().size() > 0) {
                    this.activity.exchangeCodes = response.getData();
                    if (this.requestCode == 546) {
                        this.activity.adapter.appendExchangeCodes(this.activity.exchangeCodes);
                        this.activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                    } else {
                        this.activity.adapter.setExchangeCodes(this.activity.exchangeCodes);
                        this.activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                    }
                } else if (this.requestCode == 546) {
                    this.activity.mLoadMoreListViewContainer.loadMoreFinish(false, false);
                }
            } else if ("-1".equals(response.getCode())) {
                AppCommonUtils.showToast(response.getMessage());
            } else if ("1011".equals(response.getCode())) {
                LoginHelper.showOfflineLoginDialog(this.activity, this.activity.listener);
            }
            // This line is reached for every response code unless an earlier step throws.
            this.activity.mPtrFrameLayout.refreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DialogUtils.dismissDialog(this.activity.mLoadingDialog);
        }
    }
}
