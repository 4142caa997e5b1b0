/*
 * Handles the QQ login response. When "ret" is 0 it saves openid in the activity's qqOpenId,
 * passes openid, access token and expiry to tencentAuth, and then requests the QQ user profile,
 * with tencentListener receiving it. Cancel shows the dl_qx string as a toast, and an error shows
 * the UiError's dfb field.
 */
package com.jalvanor.qgy.ui.my;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ登陆信息监听器
 */

class QqLoginListener implements IUiListener {

    final PersonalInfoActivity activity;

    QqLoginListener(PersonalInfoActivity personalInfoActivity) {
        this.activity=personalInfoActivity;
    }

    @Override
    public void onComplete(Object response) {
        if(response == null) {
            return ;
        }
        // Missing JSON fields throw and are swallowed, so the flow stops without a message.
        try {

            JSONObject jo = (JSONObject)response;
            int ret = jo.getInt("ret");

            // qqOpenId is set even when tencentAuth is null, but the profile request is then
            // skipped.
            if(ret == 0) {
                activity.qqOpenId = jo.getString("openid");
                String access_token = jo.getString("access_token");
                String expires_in = jo.getString("expires_in");
                if(activity.tencentAuth != null) {
                    activity.tencentAuth.setOpenId(activity.qqOpenId);
                    activity.tencentAuth.setAccessToken(access_token, expires_in);

                    // 获取QQ帐号详细信息
                    LoginHelper.getInstance().getQQUserInfo(activity, activity.tencentListener);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onCancel() {
        AppCommonUtils.showToast(AppCommonUtils.getResString(R.string.dl_qx));
    }

    @Override
    public void onError(UiError e) {
        AppCommonUtils.showToast(e.dfb);
    }
}
