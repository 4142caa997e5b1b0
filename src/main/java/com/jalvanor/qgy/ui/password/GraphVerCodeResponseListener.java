/*
 * Receives the phone-verification reply for FindPasswordGraphVerCodeActivity. When the code is "1"
 * it moves the user on to the SMS-code step; other listed codes only show the server message.
 */
package com.jalvanor.qgy.ui.password;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.DataEntity;
import com.jalvanor.qgy.service.api.BaseRequest.ResponseListener;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.LogUtil;

/** 校验手机号接口回调 */
class GraphVerCodeResponseListener implements ResponseListener<DataEntity> {
	final FindPasswordGraphVerCodeActivity activity;

	GraphVerCodeResponseListener(
			FindPasswordGraphVerCodeActivity findpasswordgraphvercodeactivity) {
		activity = findpasswordgraphvercodeactivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

	@Override
	public void onResponse(DataEntity response) {
		LogUtil.debug("verPhoneNum:" + response.getData());
		try {
			if ("1".equals(response.getCode())) {
				// Both fields are cleared before leaving so that returning shows empty inputs.
				// phoneNum is read from the activity field set in its onClick, not from the
				// now-cleared edit text.
				activity.phoneEditText.setText("");
				activity.verCodeEditText.setText("");
				Bundle bundle = new Bundle();
				bundle.putString("phoneNum", activity.phoneNum);
				AppCommonUtils.startActivityWithBundle(activity,
						bundle, FindPasswordMessageVerCodeActivity.class);
			} else if ("1003".equals(response.getCode())) {
				// Codes 1003, 1004 and 1007 show the message; any other code gives no feedback.
				AppCommonUtils.showToast(response.getMessage());
			} else if ("1004".equals(response.getCode())) {
				AppCommonUtils.showToast(response.getMessage());
			} else if ("1007".equals(response.getCode())) {
				AppCommonUtils.showToast(response.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
