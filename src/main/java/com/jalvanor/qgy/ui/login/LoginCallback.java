/*
 * Handles the server's reply to a LoginActivity sign-in. On code "1" it stores the typed account
 * as a phone number or a user name, saves the user info and broadcasts loginSuccessAction. It then
 * logs in to the chat server and closes the screen. Code 3001 opens BindPhoneActivity with the
 * third-party profile held on the activity. Codes 1004–1006 show the server's message. On every
 * path the loading and progress dialogs are closed at the end.
 */
package com.jalvanor.qgy.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.account.UserInfoStore;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.UserInfoEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.ui.register.BindPhoneActivity;
import com.jalvanor.qgy.ui.welcome.GuideActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.Md5Util;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.utils.StringUtils;

class LoginCallback implements BaseRequest.ResponseListener {

	final LoginActivity activity;
	LoginCallback(LoginActivity activit) {
		this.activity = activit;
	}

	@Override
	public void onResponse(Object response) {
		// The listener is used without a type argument, so the response arrives as Object and is
		// cast here.
		handleLoginResponse((UserInfoEntity) response);
		
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		// A network error only closes the loading dialog; it shows no message and leaves the
		// screen open.
		DialogUtils.dismissDialog(activity.mLoadingDialog);
	}
	
	
	public void handleLoginResponse(UserInfoEntity userInfoEntity) {
			try {
					// Only code "1" saves data and finishes the activity; every other code leaves
					// the user on the login screen.
					if ("1".equals(userInfoEntity
							.getCode())) {
						// An empty account saves neither a phone number nor a name, but the user
						// info is still saved below.
						if (!TextUtils.isEmpty(activity.account)) {// 用户名或手机号参数不为空时,再去存用户名或手机号
							// Both checks must pass for the account to count as a phone number;
							// for example "abc123" fails isDigitsOnly and is stored as a user
							// name.
							if (TextUtils.isDigitsOnly(activity.account) && StringUtils.isValidAccount(activity.account)) {// 输入的是手机号
								AppPreferences.getInstance().setLoginUserPhone(
										MyApplication.instance, activity.account);// 存手机号
							}else{// 输入的是用户名
								AppPreferences.getInstance().setLoginUserName(MyApplication.instance, activity.account);//存用户名
							}
						}
						UserInfoStore.saveUserInfo(userInfoEntity.getData());// 存用户信息
						Intent intent = new Intent();
						intent.setAction("loginSuccessAction");
						activity.setResult(Activity.RESULT_OK);
						// LoginFinishReceiver and VerificationFinishReceiver finish their
						// activities when they receive this action.
						activity.sendBroadcast(intent);
						activity.clearInputs();
						// The chat server gets MD5 hex digests of the uuid and password from the
						// response, not the raw values.
						GuideActivity.loginChatServer(Md5Util.md5Hex(userInfoEntity.getData().getUuid()),Md5Util.md5Hex(userInfoEntity.getData().getPassword()), GuideActivity.handler);//登录聊天服务器
						activity.finish();
					}else if ("1004".equals(userInfoEntity.getCode())) {
						// Codes 1004, 1005 and 1006 are handled the same way; any code not listed
						// here gets no message.
						AppCommonUtils.showToast(userInfoEntity.getMessage());
					}else if ("1005".equals(userInfoEntity.getCode())) {
						AppCommonUtils.showToast(userInfoEntity.getMessage());
					}else if ("1006".equals(userInfoEntity.getCode())) {
						AppCommonUtils.showToast(userInfoEntity.getMessage());
					}else if ("3001".equals(userInfoEntity.getCode())) {// 第三方登录没绑定账号
						// 跳转绑定账号界面
						Bundle bundle = new Bundle();
						// Account type "3" and the stored openId, nick name and avatar URL are
						// passed to the binding screen, and the login screen stays open behind it.
						bundle.putString("openId", activity.openId);
						bundle.putString("accountType", "3");
						bundle.putString("nickName", activity.nickName);
						bundle.putString("headUrl", activity.avatarUrl);
						AppCommonUtils.startActivityWithBundle(activity, bundle, BindPhoneActivity.class);
					}
				} catch (Exception e) {
				e.printStackTrace();
			}
		// This runs after the try, so the dialogs close for every code and also when the handling
		// throws.
		DialogUtils.dismissDialog(activity.mLoadingDialog);
		activity.removeProgressDialog();
	}
	

}
