/*
 * TypeToken subclass whose getType() yields BaseEntity, used by ActH5ShareSuccessCallback as the
 * Gson target type.
 */
package com.jalvanor.qgy.ui.webview;

import com.jalvanor.qgy.entity.BaseEntity;
import com.google.gson.reflect.TypeToken;

class ActH5ShareSuccessTypeToken extends TypeToken<BaseEntity> {

	final ActH5ShareSuccessCallback successCallback;

	ActH5ShareSuccessTypeToken(ActH5ShareSuccessCallback actH5ShareSuccessCallback) {
		this.successCallback = actH5ShareSuccessCallback;
	}
}
