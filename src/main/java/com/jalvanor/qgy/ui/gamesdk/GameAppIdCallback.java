/*
 * Handles the reply to the SDK app-id check. It closes the activity's loading dialog and parses
 * the JSON with Gson into a GameAppIDEntity. When the code is "1", it fills the activity's game
 * icon and game name views.
 */
package com.jalvanor.qgy.ui.gamesdk;

import com.jalvanor.qgy.entity.GameAppIDEntity;
import com.jalvanor.qgy.http.ApiCallback;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;

class GameAppIdCallback extends ApiCallback {
    final GameSdkLoginActivity activity;

    GameAppIdCallback(GameSdkLoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        activity.loadingDialog.dismiss();
        // The TypeToken subclass captures the generic type, so Gson knows which entity to build.
        Type type = new GameAppIdTypeToken(this).getType();
        GameAppIDEntity entity =
                new Gson().fromJson(response.toString(), type);
        // Any other code leaves the icon and name empty and shows no message.
        if ("1".equals(entity.getCode())){
            ImageLoader.getInstance().displayImage(entity.getData().getGameIconUrl(), activity.gameIcon);
            activity.gameName.setText(entity.getData().getGameName());
        }
    }
}
