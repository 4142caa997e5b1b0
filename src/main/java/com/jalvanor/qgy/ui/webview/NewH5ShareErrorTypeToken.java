/*
 * TypeToken subclass whose getType() gives BaseEntity, the target type NewH5ShareErrorCallback
 * hands to Gson.
 */
package com.jalvanor.qgy.ui.webview;

import com.jalvanor.qgy.entity.BaseEntity;
import com.google.gson.reflect.TypeToken;

class NewH5ShareErrorTypeToken extends TypeToken<BaseEntity> {

	final NewH5ShareErrorCallback errorCallback;

	NewH5ShareErrorTypeToken(NewH5ShareErrorCallback newH5ShareErrorCallback) {
		this.errorCallback = newH5ShareErrorCallback;
	}
}
