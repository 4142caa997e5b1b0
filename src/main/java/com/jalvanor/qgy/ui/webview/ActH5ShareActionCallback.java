/*
 * Parses the server's reply to the share report from ActH5Receiver into a BaseEntity, using the
 * type from ActH5ShareActionTypeToken.
 */
package com.jalvanor.qgy.ui.webview;

import android.widget.Toast;

import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.entity.BaseEntity;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class ActH5ShareActionCallback extends ApiCallback {

	final ActH5Receiver actionReceiver;

	ActH5ShareActionCallback(ActH5Receiver actH5Receiver) {
		this.actionReceiver = actH5Receiver;
	}

	@Override
	public void onResponse(Object response) {
		Type type = new ActH5ShareActionTypeToken(this).getType();
		Gson gson = new Gson();
		BaseEntity baseEntity = gson.fromJson(response.toString(), type);
		// Code "1" counts as success and stays silent; any other code, such as "0", shows the
		// server's message as a short toast.
		if (!baseEntity.getCode().equals("1")) {
			actionReceiver.actH5Activity.showToast(baseEntity.getMessage(),
					Toast.LENGTH_SHORT);
		}
	}
}
