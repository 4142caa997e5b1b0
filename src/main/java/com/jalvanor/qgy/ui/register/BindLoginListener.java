/*
 * Finishes the third-party bind when the server answers the request sent from BindCodeListener. On
 * success it saves the phone number, stores the returned user and broadcasts "loginSuccessAction".
 * It then logs into the chat server and closes BindPhoneActivity. On "-1" it shows the server
 * message. The loading dialog opened by BindCodeListener is dismissed in finally after handling,
 * and also on network errors.
 */
package com.jalvanor.qgy.ui.register;

import android.content.Intent;
import android.text.TextUtils;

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
import com.jalvanor.qgy.utils.StringUtils;

class BindLoginListener implements BaseRequest.ResponseListener {

    private final BindPhoneActivity activity;
    BindLoginListener( BindPhoneActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onResponse(Object response) {
		 handleLogin((UserInfoEntity)response);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		DialogUtils.dismissDialog(activity.mLoadingDialog);
	}
	
	public void handleLogin(UserInfoEntity responseEntity)
	{
		try {
			 if ("1".equals(responseEntity.getCode())) {
	        	 // The number is saved as the last login phone only when it is all digits and
	        	 // passes the phone check.
	        	 if(TextUtils.isDigitsOnly(activity.phoneNum) && StringUtils.isPhoneNumber(activity.phoneNum)){
	                 AppPreferences.getInstance().setLoginUserPhone(MyApplication.instance, activity.phoneNum);
	        	 }
	        	 UserInfoStore.saveUserInfo(responseEntity.getData());
	             Intent intent = new Intent();
	             // LoginSuccessReceiver and the receivers that RegisterActivity and
	             // RegisterNextActivity register all listen for this action.
	             intent.setAction("loginSuccessAction");
	             activity.sendBroadcast(intent);
	             // The uuid and the password are each MD5-hashed before they go to the chat login
	             // with GuideActivity.handler.
	             GuideActivity.loginChatServer(Md5Util.md5Hex(responseEntity.getData().getUuid()), Md5Util.md5Hex(responseEntity.getData().getPassword()), GuideActivity.handler);
	             activity.finish();
	         } else if ("-1".equals(responseEntity.getCode())) {
	        	 AppCommonUtils.showToast(responseEntity.getMessage());
	         }
		} catch (Exception e) {
			// Any exception, such as a null getData(), is only logged, and the finally block still
			// closes the dialog.
			e.printStackTrace();
		}finally{
			DialogUtils.dismissDialog(activity.mLoadingDialog);
		}
       
	}

}
