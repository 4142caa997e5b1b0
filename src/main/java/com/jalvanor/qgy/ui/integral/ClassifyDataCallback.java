/*
 * Receives the store's category data. On code "1" with a non-null sort list, it stores the list on
 * the activity, then builds the category menu and the grid adapter from it. Any other code toasts
 * the server message; network errors are ignored.
 */
package com.jalvanor.qgy.ui.integral;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.IntegralClassifyDataEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;

class ClassifyDataCallback implements BaseRequest.ResponseListener {
    private final IntegralStoreActivity activity;

    ClassifyDataCallback(IntegralStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast requires the request to parse into IntegralClassifyDataEntity; any other type
        // throws ClassCastException.
        handleClassifyData((IntegralClassifyDataEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    public void handleClassifyData(IntegralClassifyDataEntity response) {
        if (response.getCode().equals("1")) {
            if (response.getData().getSortList() != null) {
                this.activity.sortList = response.getData().getSortList();
                this.activity.buildClassifyMenu();
                this.activity.buildGridAdapter();
            }
        } else {
            AppCommonUtils.showToast(response.getMessage());
        }
    }
}
