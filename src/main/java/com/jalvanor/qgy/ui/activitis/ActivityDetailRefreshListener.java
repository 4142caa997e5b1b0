/*
 * Handles a repeated activity-detail reply for ActivitiesDetailActivity. Code "1" first refreshes
 * the sign-up state when detail data is already held, then stores the new detail in the activity's
 * activity field and rebinds the view. Code "-1" shows the server message. The loading dialog is
 * dismissed on every outcome, including a network error or an exception while binding.
 */
package com.jalvanor.qgy.ui.activitis;

import com.jalvanor.qgy.entity.ActivitiesDetailEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;

class ActivityDetailRefreshListener implements BaseRequest.ResponseListener {
    final ActivitiesDetailActivity activity;

    ActivityDetailRefreshListener(ActivitiesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((ActivitiesDetailEntity) obj);
    }

    public void handleResponse(ActivitiesDetailEntity response) {
        try {
            if ("1".equals(response.getCode())) {
                // updateSignUpState runs before the new data is assigned and bound, so the old content
                // is gone before rebinding.
                if (this.activity.activity != null) {
                    this.activity.updateSignUpState();
                }
                this.activity.activity = response.getData();
                this.activity.bindDetail();
            } else if ("-1".equals(response.getCode())) {
                AppCommonUtils.showToast(response.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs in finally, so the dialog closes even when the code is neither "1" nor
            // "-1", or when updateSignUpState or bindDetail throws.
            DialogUtils.dismissDialog(this.activity.mLoadingDialog);
        }
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        DialogUtils.dismissDialog(this.activity.mLoadingDialog);
    }
}
