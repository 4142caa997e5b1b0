package com.jalvanor.qgy.ui.integral;

import com.jalvanor.qgy.entity.IntegralClassifyDataEntity;
import com.jalvanor.qgy.service.request.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;

class FiltrateClassifyCallback implements BaseRequest.ResponseListener {
    final IntegralFiltrateActivity activity;

    FiltrateClassifyCallback(IntegralFiltrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleClassifyData((IntegralClassifyDataEntity) response);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

    }

    public void handleClassifyData(IntegralClassifyDataEntity entity) {
        // A null sort list leaves the previous list and menus unchanged and shows nothing. A code
        // other than "1" shows the server message instead.
        if (entity.getCode().equals("1")) {
            if (entity.getData().getSortList() != null) {
                activity.sortList = entity.getData().getSortList();
                // sortList is assigned before setupDropDown runs, so the activity field holds the
                // new list when the menu is built.
                activity.setupDropDown();
            }
        } else {
            AppCommonUtils.showToast(entity.getMessage());
        }
    }
}
