/*
 * Handles an SMS-code check reply delivered as raw JSON. "message" and "code" are read directly,
 * and a code of "1" opens FindPasswordFinishActivity with the typed code and the phone number.
 */
package com.jalvanor.qgy.ui.password;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.interfaces.callbacks.ResponseCallback;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/** 验证短信验证码接口回调 */
class MessageVerCodeJsonListener implements ResponseCallback<JSONObject> {
	final FindPasswordMessageVerCodeActivity activity;

	MessageVerCodeJsonListener(
			FindPasswordMessageVerCodeActivity findpasswordmessagevercodeactivity) {
		activity = findpasswordmessagevercodeactivity;
	}

	public void onErrorResponse(VolleyError error) {
	}

	@Override
	public void onResponse(JSONObject response) {
		LogUtil.debug("register:" + response.toString());
		try {
			// getString throws JSONException when "message" is missing. That skips every branch
			// and only prints the stack trace.
			String message = response.getString("message");
			// get returns the stored object, so only the string "1" matches; a numeric 1 in the
			// JSON falls through all branches.
			if ("1".equals(response.get("code"))) {
				AppCommonUtils.showToast(activity
						.getString(R.string.zh_cg));

				Bundle bundle = new Bundle();
				// The code is read into the bundle before the field is cleared below. Reversing
				// those two steps would pass an empty code.
				bundle.putString("verCode", activity.verCodeEditText
						.getText().toString());
				bundle.putString("phoneNum", activity.phoneNum);
				AppCommonUtils.startActivityWithBundle(
						activity, bundle, FindPasswordFinishActivity.class);
				activity.verCodeEditText.setText("");
			} else if ("1003".equals(response.get("code"))) {
				AppCommonUtils.showToast(message);
			} else if ("1004".equals(response.get("code"))) {
				AppCommonUtils.showToast(message);
			} else if ("1007".equals(response.get("code"))) {
				AppCommonUtils.showToast(message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
