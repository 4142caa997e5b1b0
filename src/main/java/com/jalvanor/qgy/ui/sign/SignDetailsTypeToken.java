/*
 * Subclasses TypeToken so that Gson can read the SignDetailsEntity type at runtime; the stored
 * callback is not used by this class.
 */
package com.jalvanor.qgy.ui.sign;

import com.jalvanor.qgy.entity.SignDetailsEntity;
import com.google.gson.reflect.TypeToken;

class SignDetailsTypeToken extends TypeToken<SignDetailsEntity> {
    final SignDetailsCallback callback;

    SignDetailsTypeToken(SignDetailsCallback signdetailscallback) {
        callback = signdetailscallback;
    }
}
