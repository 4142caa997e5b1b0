/*
 * TypeToken subclass whose getType() yields BaseEntity, used by NewH5ShareSuccessCallback as the
 * Gson target type.
 */
package com.jalvanor.qgy.ui.webview;

import com.jalvanor.qgy.entity.BaseEntity;
import com.google.gson.reflect.TypeToken;

class NewH5ShareSuccessTypeToken extends TypeToken<BaseEntity> {

	final NewH5ShareSuccessCallback successCallback;

	NewH5ShareSuccessTypeToken(NewH5ShareSuccessCallback newH5ShareSuccessCallback) {
		this.successCallback = newH5ShareSuccessCallback;
	}
}
