/*
 * Handles the reset-password reply for FindPasswordFinishActivity. The response is cast to
 * UserInfoEntity, and its code decides whether to open UpdatePasswordSuccessActivity or only show
 * the server message.
 */
package com.jalvanor.qgy.ui.password;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.UserInfoEntity;
import com.jalvanor.qgy.service.api.BaseRequest.ResponseListener;
import com.jalvanor.qgy.utils.AppCommonUtils;

/** 完成重新设置密码接口回调 */
class FinishPasswordResponseListener implements ResponseListener {
   final FindPasswordFinishActivity activity;

   FinishPasswordResponseListener(
        FindPasswordFinishActivity findpasswordfinishactivity) {
    activity = findpasswordfinishactivity;
}

	@Override
	public void onResponse(Object response) {
		UserInfoEntity user = (UserInfoEntity) response;
		handleUserInfo(user);

	}

	public void handleUserInfo(UserInfoEntity user) {
		try {
			// Code "1" shows the message and opens the success screen without finishing this one.
			// Codes 1001, 1002, 1004 and 1009 only show the message, and any other code does
			// nothing.
			if ("1".equals(user.getCode())) {
				AppCommonUtils.showToast(user.getMessage());
				AppCommonUtils.startActivityWithBundle(
						activity, null,
						UpdatePasswordSuccessActivity.class);
			} else if("1001".equals(user.getCode())||"1002".equals(user.getCode())||"1004".equals(user.getCode())||"1009".equals(user.getCode())){
				AppCommonUtils.showToast(user.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
