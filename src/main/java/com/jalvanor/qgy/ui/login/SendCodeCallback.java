/*
 * Handles the reply to a request for a verification code. A null body shows a failure toast. Code
 * "1" shows a success toast and starts the activity's countdown timer. Codes 1004, 1007 and 1008
 * show the server's message, and other codes do nothing.
 */
package com.jalvanor.qgy.ui.login;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.DataEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.LogUtil;

class SendCodeCallback implements BaseRequest.ResponseListener<DataEntity> {
	final VerificationLoginActivity activity;
	SendCodeCallback(VerificationLoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * Network errors are ignored: no toast is shown and the countdown is not started.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {

	}
	@Override
	public void onResponse(DataEntity dataEntity) {
		if (dataEntity != null) {
			LogUtil.debug("verCode received");
				try {
					if ("1".equals(dataEntity.getCode())){
						activity.showToast("验证码获取成功", Toast.LENGTH_SHORT);
						// The countdown starts only after the server confirms the code was sent.
						activity.countDownTimer.start();
					}else if ("1004".equals(dataEntity.getCode()) || "1007".equals(dataEntity.getCode()) || "1008".equals(dataEntity.getCode())) {
						AppCommonUtils.showToast(dataEntity.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
		}else{
			activity.showToast("验证码获取失败", Toast.LENGTH_SHORT);
		}
	}
}
