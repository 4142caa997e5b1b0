/*
 * Applies the result of a my-activities list request to MyActivitiesListActivity. With code "1"
 * and a non-empty list, the page becomes the activity's activities field. It is appended to the
 * adapter for request code 546 and replaces the adapter contents otherwise. An empty page ends
 * load-more for 546 or shows the empty view for 547. The pull-to-refresh is completed and the
 * loading dialog dismissed after every response and every network error.
 */
package com.jalvanor.qgy.ui.my;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.entity.MyActivitiesEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;

class MyActivitiesListCallback implements BaseRequest.ResponseListener {
    final MyActivitiesListActivity activity;
    /**
     * MyActivitiesLoadMoreTask passes 546 and MyActivitiesRefreshTask passes 547.
     */
    final int requestCode;

    MyActivitiesListCallback(MyActivitiesListActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((MyActivitiesEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.mPtrFrameLayout.refreshComplete();
        // The load-more state is ended here only for request code 546.
        // ExchangeCodeResponseCallback, by contrast, ends it on every error.
        if (this.requestCode == 546) {
            this.activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
        }
        DialogUtils.dismissDialog(this.activity.mLoadingDialog);
    }

    public void handleResponse(MyActivitiesEntity response) {
        try {
            if ("1".equals(response.getCode())) {
                if (response.getData().size() > 0) {
                    // MyActivitiesLoadMoreTask tests this field for emptiness before asking for
                    // another page.
                    this.activity.activities = response.getData();
                    if (this.requestCode == 546) {
                        this.activity.adapter.appendActivities(this.activity.activities);
                        this.activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                    } else {
                        this.activity.adapter.setActivities(this.activity.activities);
                        this.activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                    }
                } else if (this.requestCode == 546) {
                    this.activity.mLoadMoreListViewContainer.loadMoreFinish(false, false);
                } else if (this.requestCode == 547) {
                    this.activity.showEmptyView();
                }
            } else if ("-1".equals(response.getCode())) {
                AppCommonUtils.showToast(response.getMessage());
            } else if ("1011".equals(response.getCode())) {
                // Code "1011" (session expired) opens the offline login dialog; leaving it closes the list.
                LoginHelper.showOfflineLoginDialog(this.activity, this.activity.listLoadListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.activity.mPtrFrameLayout.refreshComplete();
            DialogUtils.dismissDialog(this.activity.mLoadingDialog);
        }
    }
}
