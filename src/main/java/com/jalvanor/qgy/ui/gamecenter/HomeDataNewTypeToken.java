/*
 * TypeToken subclass whose getType yields HomeDataNewEntity for Gson; the stored listener
 * reference is not read here.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.entity.HomeDataNewEntity;
import com.google.gson.reflect.TypeToken;

class HomeDataNewTypeToken extends TypeToken<HomeDataNewEntity>{
    final HomeDataNewListener parent;

    HomeDataNewTypeToken(HomeDataNewListener parent) {
        super();
        this.parent = parent;
    }
}
