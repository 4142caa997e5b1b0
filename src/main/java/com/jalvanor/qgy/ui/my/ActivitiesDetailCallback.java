/*
 * Handles the reply to a detail request made by MyActivitiesActivity. On code "1" it stores the
 * returned data in the activity's activity field and calls bindActivity; on "-1" it shows the
 * server message as a toast. The loading dialog is dismissed in every case, including network
 * errors and exceptions while handling.
 */
package com.jalvanor.qgy.ui.my;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.ActivitiesDetailEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;

class ActivitiesDetailCallback implements BaseRequest.ResponseListener {
    final MyActivitiesActivity activity;

    ActivitiesDetailCallback(MyActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((ActivitiesDetailEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DialogUtils.dismissDialog(this.activity.mLoadingDialog);
    }

    public void handleResponse(ActivitiesDetailEntity response) {
        try {
            // Any other code is ignored apart from the dialog being dismissed in the finally
            // block.
            if ("1".equals(response.getCode())) {
                this.activity.activity = null;
                this.activity.activity = response.getData();
                this.activity.bindActivity();
            } else if ("-1".equals(response.getCode())) {
                AppCommonUtils.showToast(response.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DialogUtils.dismissDialog(this.activity.mLoadingDialog);
        }
    }
}
