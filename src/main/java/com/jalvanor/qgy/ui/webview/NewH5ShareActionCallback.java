/*
 * Parses the server's reply to the share report from NewH5ActionReceiver into a BaseEntity. Unless
 * the code is "1", it shows the returned message as a short toast.
 */
package com.jalvanor.qgy.ui.webview;

import android.widget.Toast;

import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.entity.BaseEntity;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class NewH5ShareActionCallback extends ApiCallback {

	final NewH5ActionReceiver actionReceiver;

	NewH5ShareActionCallback(NewH5ActionReceiver newH5ActionReceiver) {
		this.actionReceiver = newH5ActionReceiver;
	}

	@Override
	public void onResponse(Object response) {
		Type type = new NewH5ShareActionTypeToken(this).getType();
		Gson gson = new Gson();
		BaseEntity baseEntity = gson.fromJson(response.toString(), type);
		if (!baseEntity.getCode().equals("1")) {
			actionReceiver.newH5Activity.showToast(baseEntity.getMessage(),
					Toast.LENGTH_SHORT);
		}
	}
}
