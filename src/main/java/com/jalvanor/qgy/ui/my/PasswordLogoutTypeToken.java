/*
 * Gson TypeToken that captures BaseEntity for PasswordLogoutCallback's parsing; its owner field
 * plays no part in the type.
 */
package com.jalvanor.qgy.ui.my;

import com.jalvanor.qgy.entity.BaseEntity;
import com.google.gson.reflect.TypeToken;

class PasswordLogoutTypeToken extends TypeToken<BaseEntity> {
    final PasswordLogoutCallback owner;

    PasswordLogoutTypeToken(PasswordLogoutCallback passwordLogoutCallback) {
        owner = passwordLogoutCallback;
    }
}
