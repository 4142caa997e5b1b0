/*
 * Subclasses TypeToken so getType() yields BaseEntity, the type ActH5ShareActionCallback passes to
 * Gson.fromJson.
 */
package com.jalvanor.qgy.ui.webview;

import com.jalvanor.qgy.entity.BaseEntity;
import com.google.gson.reflect.TypeToken;

class ActH5ShareActionTypeToken extends TypeToken<BaseEntity> {

	final ActH5ShareActionCallback actionCallback;

	ActH5ShareActionTypeToken(ActH5ShareActionCallback actH5ShareActionCallback) {
		this.actionCallback = actH5ShareActionCallback;
	}
}
