/*
 * Checks the sns/auth reply for the token that AccessTokenCallback obtained. When errcode is 0, it
 * requests sns/userinfo with the same token and openId, and userInfoCallback handles the reply.
 * Any other errcode shows errmsg as a toast, and network errors are ignored.
 */
package com.jalvanor.qgy.wxapi;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.interfaces.NetworkRequests;
import com.jalvanor.qgy.utils.LogUtil;
import com.jalvanor.qgy.utils.AppCommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyAuthCallback implements com.jalvanor.qgy.interfaces.callbacks.ResponseCallback<JSONObject> {
    final WXEntryActivity activity;

    VerifyAuthCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            LogUtil.debug("wx verifyAuth:" + response);
            // getInt throws JSONException when errcode is absent, so such a reply ends the chain
            // without a message. Only an exact 0 passes; for example, 1 takes the errmsg branch.
            int errcode = response.getInt("errcode");
            if (errcode == 0) {
                //验证成功，获取用户信息
                String requestUrl=AppConfig.WX_API_URL + "sns/userinfo?" +
                        "access_token=" + activity.accessToken +
                        "&openid=" + activity.openId;
                NetworkRequests.requestJson(requestUrl, activity.userInfoCallback);
            } else {
                //授权失败
                AppCommonUtils.showToast(response.getString("errmsg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
