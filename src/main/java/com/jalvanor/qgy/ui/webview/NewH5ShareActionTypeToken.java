/*
 * Subclasses TypeToken so getType() yields BaseEntity, the type NewH5ShareActionCallback passes to
 * Gson.fromJson.
 */
package com.jalvanor.qgy.ui.webview;

import com.jalvanor.qgy.entity.BaseEntity;
import com.google.gson.reflect.TypeToken;

class NewH5ShareActionTypeToken extends TypeToken<BaseEntity> {

	final NewH5ShareActionCallback actionCallback;

	NewH5ShareActionTypeToken(NewH5ShareActionCallback newH5ShareActionCallback) {
		this.actionCallback = newH5ShareActionCallback;
	}
}
