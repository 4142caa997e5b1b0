/*
 * Gson TypeToken capturing BaseEntity for LogoutCallback's parsing; the owner field does not
 * change the type.
 */
package com.jalvanor.qgy.ui.my;

import com.jalvanor.qgy.entity.BaseEntity;
import com.google.gson.reflect.TypeToken;

class LogoutTypeToken extends TypeToken<BaseEntity> {
    final LogoutCallback owner;

    LogoutTypeToken(LogoutCallback logoutCallback) {
        owner = logoutCallback;
    }
}
