/*
 * Handles the JSON reply from the OAuth code exchange that WXEntryActivity.onResp starts. It
 * copies access_token and openid onto the shared activity fields. It then requests sns/auth with
 * them, and the activity's verifyAuthCallback receives the reply. Network errors are ignored, so
 * the login chain simply stops there.
 */
package com.jalvanor.qgy.wxapi;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.interfaces.NetworkRequests;
import com.jalvanor.qgy.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/** 获取accessToken的回调*/
class AccessTokenCallback implements com.jalvanor.qgy.interfaces.callbacks.ResponseCallback<JSONObject>{
     final WXEntryActivity activity;

    AccessTokenCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(JSONObject response) {
        try {
           // 不记录access_token
           LogUtil.debug("wx getCode:" + response.optString("openid"));
            // getString throws JSONException when a key is absent, which skips the sns/auth
            // request. The token is assigned first, so it can be set while openId keeps its
            // earlier value.
            activity.accessToken = response.getString("access_token");
            activity.openId = response.getString("openid");

            String requestUrl=AppConfig.WX_API_URL + "sns/auth?" +
                    "access_token=" + activity.accessToken +
                    "&openid=" + activity.openId;
            NetworkRequests.requestJson(requestUrl, activity.verifyAuthCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
