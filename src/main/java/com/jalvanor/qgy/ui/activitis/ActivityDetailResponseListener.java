/*
 * Handles the first activity-detail reply for ActivitiesDetailActivity. A "1" code stores the
 * returned detail in the activity's activity field and binds it to the view; any other code is
 * ignored without a message. The loading dialog closes on success, on other codes, on exceptions
 * and on network errors alike.
 */
package com.jalvanor.qgy.ui.activitis;

import com.jalvanor.qgy.entity.ActivitiesDetailEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.DialogUtils;

class ActivityDetailResponseListener implements BaseRequest.ResponseListener {
    final ActivitiesDetailActivity activity;

    ActivityDetailResponseListener(ActivitiesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((ActivitiesDetailEntity) obj);
    }

    public void handleResponse(ActivitiesDetailEntity response) {
        try {
            if ("1".equals(response.getCode())) {
                this.activity.activity = response.getData();
                this.activity.bindDetail();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DialogUtils.dismissDialog(this.activity.mLoadingDialog);
        }
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // A network failure only closes the dialog, and the screen keeps whatever it showed.
        DialogUtils.dismissDialog(this.activity.mLoadingDialog);
    }
}
