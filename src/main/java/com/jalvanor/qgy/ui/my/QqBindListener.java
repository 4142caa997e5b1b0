/*
 * Handles a QQ user-info response. It stores the "nickname" and "figureurl_qq_1" fields in the
 * activity's wxOpenId and wxUnionId, then calls RegisterApi.thirdAccountVerification for qqOpenId
 * with type "3", with qqUnbindCallback receiving the result. UserInfoResponseListener later sends
 * these two values as nickName and headUrl.
 */
package com.jalvanor.qgy.ui.my;

import com.jalvanor.qgy.service.api.RegisterApi;
import com.jalvanor.qgy.utils.LogUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ登陆信息绑定监听器
 */
class QqBindListener implements IUiListener {

    final PersonalInfoActivity activity;

    QqBindListener(PersonalInfoActivity personalInfoActivity) {
        this.activity=personalInfoActivity;
    }

    @Override
    public void onComplete(Object response) {
        if(response == null) {
            return ;
        }
        // A missing field or a non-JSON response is swallowed, so verification is not requested.
        try {
            JSONObject jo = (JSONObject)response;
            activity.wxOpenId = jo.getString("nickname");
            activity.wxUnionId = jo.getString("figureurl_qq_1");

            LogUtil.debug("bind mOpenId:" + activity.qqOpenId);

            RegisterApi.thirdAccountVerification(activity.qqOpenId,
                    "3", activity.qqUnbindCallback);
        } catch (Exception e) {

        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(UiError e) {

    }
}
