/*
 * Handles the reply to the send-SMS-code request. A code of "1" starts the activity's resend
 * countdown, and a few other codes show the server message.
 */
package com.jalvanor.qgy.ui.password;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.DataEntity;
import com.jalvanor.qgy.service.api.BaseRequest.ResponseListener;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.LogUtil;

/** 发送短信验证码接口回调 */
class SendCodeResponseListener implements ResponseListener<DataEntity> {
	final FindPasswordMessageVerCodeActivity activity;

	SendCodeResponseListener(
			FindPasswordMessageVerCodeActivity findpasswordmessagevercodeactivity) {
		activity = findpasswordmessagevercodeactivity;
	}

	public void onErrorResponse(VolleyError error) {
	}

	@Override
	public void onResponse(DataEntity response) {
		LogUtil.debug("verCode:" + response.getData());
		try {
			if ("1".equals(response.getCode())) {
				// Starting the timer is what later makes the get-code button usable again, through
				// ResendCodeTimer.onFinish. Codes 1004, 1007 and 1008 only show a toast; other
				// codes do nothing.
				activity.countDownTimer.start();
			} else if ("1004".equals(response.getCode())) {
				AppCommonUtils.showToast(response.getMessage());
			} else if ("1007".equals(response.getCode())) {
				AppCommonUtils.showToast(response.getMessage());
			} else if ("1008".equals(response.getCode())) {
				AppCommonUtils.showToast(response.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
