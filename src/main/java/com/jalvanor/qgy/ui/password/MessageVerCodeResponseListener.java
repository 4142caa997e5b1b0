/*
 * Handles the SMS-code verification reply for FindPasswordMessageVerCodeActivity. The response is
 * cast to CommontResponseEntity, and its code chooses between opening the final step and showing
 * the server message.
 */
package com.jalvanor.qgy.ui.password;

import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.service.api.BaseRequest.ResponseListener;
import com.jalvanor.qgy.utils.AppCommonUtils;

/** 验证短信验证码接口回调 */
class MessageVerCodeResponseListener implements ResponseListener {
	final FindPasswordMessageVerCodeActivity activity;

	MessageVerCodeResponseListener(
			FindPasswordMessageVerCodeActivity findpasswordmessagevercodeactivity) {
		activity = findpasswordmessagevercodeactivity;
	}

	public void onErrorResponse(VolleyError error) {
	}

	@Override
	public void onResponse(Object response) {
		CommontResponseEntity entity = (CommontResponseEntity) response;
		handleCommonResponse(entity);

	}

	public void handleCommonResponse(CommontResponseEntity entity) {
		// Expects a non-null code, since equals is called on it. The typed code goes into the
		// bundle before the field is cleared. "-1" shows a short toast through the activity, and
		// any other code does nothing.
		if (entity.getCode().equals("1")) {// 1表示正常返回
			Bundle bundle = new Bundle();
			bundle.putString("verCode", activity.verCodeEditText.getText()
					.toString());
			bundle.putString("phoneNum", activity.phoneNum);
			AppCommonUtils.startActivityWithBundle(activity,
					bundle, FindPasswordFinishActivity.class);
			activity.verCodeEditText.setText("");
		} else if (entity.getCode().equals("-1")) {

			activity.showToast(entity.getMessage(), Toast.LENGTH_SHORT);
		}
	}
}
