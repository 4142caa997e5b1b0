/*
 * Handles the server's reply to a verification-code login. On code "1" it stores the trimmed phone
 * number, saves the user info, broadcasts loginSuccessAction and sets the activity result. It then
 * logs in to the chat server and finishes the activity. Other codes show the server's message,
 * except 3001, which does nothing.
 */
package com.jalvanor.qgy.ui.login;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.account.UserInfoStore;
import com.jalvanor.qgy.entity.UserInfoEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.ui.welcome.GuideActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.Md5Util;
import com.jalvanor.qgy.utils.AppPreferences;

class VerificationLoginCallback implements BaseRequest.ResponseListener {

	final VerificationLoginActivity activity;
	VerificationLoginCallback(VerificationLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		// The listener is raw-typed, so the response comes in as Object and is cast to
		// UserInfoEntity.
		handleVerificationLoginResponse((UserInfoEntity) response);
		
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		// A network error closes only the loading dialog; no message is shown.
		DialogUtils.dismissDialog(activity.mLoadingDialog);
	}
	
	public void handleVerificationLoginResponse(UserInfoEntity userInfoEntity){
			try {
					if ("1".equals(userInfoEntity.getCode())) {
						// 存手机号
						AppPreferences.getInstance().setLoginUserPhone(MyApplication.instance, activity.phoneEdit.getText().toString().trim());
						// 存用户信息
						UserInfoStore.saveUserInfo(userInfoEntity.getData());
						Intent intent = new Intent();
						intent.setAction("loginSuccessAction");
						activity.sendBroadcast(intent);
						// The result uses code 20000 and the same intent, which carries only the
						// action.
						activity.setResult(20000, intent);
						// As in LoginCallback, the chat server gets MD5 hex digests of the uuid
						// and password.
						GuideActivity.loginChatServer(Md5Util.md5Hex(userInfoEntity.getData().getUuid()),Md5Util.md5Hex(userInfoEntity.getData().getPassword()), GuideActivity.handler);
						activity.finish();
					}else if ("1004".equals(userInfoEntity.getCode())) {
						AppCommonUtils.showToast(userInfoEntity.getMessage());
					}else if ("1005".equals(userInfoEntity.getCode())) {
						AppCommonUtils.showToast(userInfoEntity.getMessage());
					}else if ("1006".equals(userInfoEntity.getCode())) {
						AppCommonUtils.showToast(userInfoEntity.getMessage());
					} else if ("3001".equals(userInfoEntity.getCode())){// 第三方登录没绑定账号
					} else{
						// Any code not matched above shows the server's message.
						AppCommonUtils.showToast(userInfoEntity.getMessage());
					}
				} catch (Exception e) {
				e.printStackTrace();
			}
		// These run after the try, so the dialogs close on every outcome, including an exception.
		DialogUtils.dismissDialog(activity.mLoadingDialog);
		activity.removeProgressDialog();
	}
}
