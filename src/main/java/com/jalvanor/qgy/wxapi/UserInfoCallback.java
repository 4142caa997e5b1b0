/*
 * Receives the sns/userinfo reply and stores the nickname and head image URL on the activity. It
 * then branches on AppState.wxLoginFrom. "0" logs in straight away with the openId and account
 * type "4". "1" first asks RegisterApi whether that openId is bound, and BindCheckCallback
 * continues from there. An empty or any other value ends the flow after the profile is stored.
 */
package com.jalvanor.qgy.wxapi;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.interfaces.callbacks.ResponseCallback;
import com.jalvanor.qgy.service.api.AccountApi;
import com.jalvanor.qgy.service.api.RegisterApi;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback implements ResponseCallback<JSONObject> {
    final WXEntryActivity activity;

    UserInfoCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // A missing nickname or headimgurl throws JSONException, so neither the login nor the
            // bind check is started.
            activity.nickName = response.getString("nickname");
            activity.headUrl=response.getString("headimgurl");

            if(!TextUtils.isEmpty(AppState.wxLoginFrom)){
                if("0".equals(AppState.wxLoginFrom)){
                    AccountApi.loginByUserName(activity,activity.openId,"", "4", activity.loginResultCallback);
                }else if("1".equals(AppState.wxLoginFrom)){
                    RegisterApi.thirdAccountVerification(activity.openId, "4", activity.checkBindCallback);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
