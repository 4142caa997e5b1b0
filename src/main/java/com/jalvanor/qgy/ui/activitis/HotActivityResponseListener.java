/*
 * Loads the hot-activity list into HotActivitiesActivity. Code "1" stores the data in
 * hotActivities and then calls bindActivities, and code "-1" shows the server message. The loading
 * dialog closes after every reply and network error, and exceptions thrown while binding are
 * printed rather than passed on.
 */
package com.jalvanor.qgy.ui.activitis;

import com.jalvanor.qgy.entity.HotActivityEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;

class HotActivityResponseListener implements BaseRequest.ResponseListener {
    final HotActivitiesActivity activity;

    HotActivityResponseListener(HotActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((HotActivityEntity) obj);
    }

    public void handleResponse(HotActivityEntity response) {
        try {
            if ("1".equals(response.getCode())) {
                // The data is stored first, so the field holds the new list by the time
                // bindActivities runs.
                this.activity.hotActivities = response.getData();
                this.activity.bindActivities();
            } else if ("-1".equals(response.getCode())) {
                AppCommonUtils.showToast(response.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DialogUtils.dismissDialog(this.activity.mLoadingDialog);
        }
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        DialogUtils.dismissDialog(this.activity.mLoadingDialog);
    }
}
