/*
 * Parses the server's reply to the failed-share report sent by ActH5ShareListener.onError into a
 * BaseEntity. Unless the code is "1", it shows the returned message as a short toast on the
 * activity.
 */
package com.jalvanor.qgy.ui.webview;

import android.widget.Toast;

import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.entity.BaseEntity;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class ActH5ShareErrorCallback extends ApiCallback {

	final ActH5ShareListener shareListener;

	ActH5ShareErrorCallback(ActH5ShareListener actH5ShareListener) {
		this.shareListener = actH5ShareListener;
	}

	@Override
	public void onResponse(Object response) {
		Type type = new ActH5ShareErrorTypeToken(this).getType();
		Gson gson = new Gson();
		BaseEntity baseEntity = gson.fromJson(response.toString(), type);
		if (!baseEntity.getCode().equals("1")) {
			shareListener.actH5Activity.showToast(baseEntity.getMessage(),
					Toast.LENGTH_SHORT);
		}
	}
}
