/*
 * Handles the server's answer to the third-party account check that UserInfoCallback issues when
 * AppState.wxLoginFrom is "1". Code "1" logs in with the openId, an empty second argument and
 * account type "4", and LoginResultCallback receives the result. Code "-1" shows the server
 * message as a toast. Any other code ends the flow with nothing shown.
 */
package com.jalvanor.qgy.wxapi;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.DataEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.AccountApi;
import com.jalvanor.qgy.utils.AppCommonUtils;

class BindCheckCallback implements BaseRequest.ResponseListener<DataEntity> {
    final WXEntryActivity activity;

    BindCheckCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(DataEntity response) {
        try {
            if("1".equals(response.getCode())){
                AccountApi.loginByUserName(activity, activity.openId, "", "4", activity.loginResultCallback);
            }else if("-1".equals(response.getCode())){
                AppCommonUtils.showToast(response.getMessage());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
