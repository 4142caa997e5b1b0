/*
 * TypeToken subclass whose getType() gives BaseEntity, the target type ActH5ShareErrorCallback
 * hands to Gson.
 */
package com.jalvanor.qgy.ui.webview;

import com.jalvanor.qgy.entity.BaseEntity;
import com.google.gson.reflect.TypeToken;

class ActH5ShareErrorTypeToken extends TypeToken<BaseEntity> {

	final ActH5ShareErrorCallback errorCallback;

	ActH5ShareErrorTypeToken(ActH5ShareErrorCallback actH5ShareErrorCallback) {
		this.errorCallback = actH5ShareErrorCallback;
	}
}
