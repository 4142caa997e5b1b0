/*
 * TypeToken subclass that captures SignSignInEntity for Gson parsing; it also holds the sign-in
 * callback that created it.
 */
package com.jalvanor.qgy.ui.sign;

import com.jalvanor.qgy.entity.SignSignInEntity;
import com.google.gson.reflect.TypeToken;

class SignSignInTypeToken extends TypeToken<SignSignInEntity> {
    final SignInResponseCallback owner;

    SignSignInTypeToken(SignInResponseCallback callback) {
        super();
        this.owner = callback;
    }
}
