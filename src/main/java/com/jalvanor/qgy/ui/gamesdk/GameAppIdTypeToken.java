/*
 * Subclasses Gson's TypeToken so getType() returns GameAppIDEntity for GameAppIdCallback's
 * parsing; it keeps a reference to that callback.
 */
package com.jalvanor.qgy.ui.gamesdk;

import com.jalvanor.qgy.entity.GameAppIDEntity;
import com.google.gson.reflect.TypeToken;

class GameAppIdTypeToken extends TypeToken<GameAppIDEntity> {
    final GameAppIdCallback owner;

    GameAppIdTypeToken(GameAppIdCallback owner) {
        super();
        this.owner = owner;
    }
}
