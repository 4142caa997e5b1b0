/*
 * Reacts to a DataEntity response. Code "1" continues with AccountApi.loginByUserName for the
 * activity's qqOpenId, an empty string and type "3", with wxUnbindCallback receiving the result.
 * Code "-1" shows the server message as a toast, and other codes do nothing.
 */
package com.jalvanor.qgy.ui.my;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.DataEntity;
import com.jalvanor.qgy.service.api.AccountApi;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;

class BindCheckListener implements BaseRequest.ResponseListener<DataEntity> {

    final PersonalInfoActivity activity;

    BindCheckListener(PersonalInfoActivity personalInfoActivity) {
        this.activity=personalInfoActivity;
    }

    @Override
    public void onResponse(DataEntity response) {
        try {
            if("1".equals(response.getCode())) {
                AccountApi.loginByUserName(activity, activity.qqOpenId, "",
                        "3", activity.wxUnbindCallback);
            } else if("-1".equals(response.getCode())) {
                AppCommonUtils.showToast(response.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
