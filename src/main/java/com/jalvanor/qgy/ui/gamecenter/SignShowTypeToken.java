/*
 * TypeToken subclass whose getType yields SignShowBannerEntity for Gson; its listener reference is
 * not read here.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.entity.SignShowBannerEntity;
import com.google.gson.reflect.TypeToken;

class SignShowTypeToken extends TypeToken<SignShowBannerEntity>{
    final SignShowListener parent;

    SignShowTypeToken(SignShowListener parent) {
        super();
        this.parent = parent;
    }
}
