/*
 * Opens the tapped game in one of two ways. A game with no download link opens as a web page in
 * H5GameWebviewActivity, with signed user parameters added when logged in. A game with a link
 * opens GameDetailActivity by its id.
 */
package com.jalvanor.qgy.ui.game;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.Game;
import com.jalvanor.qgy.ui.webview.H5GameWebviewActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.Md5Util;
import com.jalvanor.qgy.utils.AppPreferences;

class GameItemClickListener implements AdapterView.OnItemClickListener {
    final GameCenterActivity activity;

    GameItemClickListener(GameCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!activity.games.isEmpty()) {
            // position indexes games directly, so rows must line up with the list with no header
            // offset.
            Game game = activity.games.get(position);
            Bundle bundle = new Bundle();
            if (TextUtils.isEmpty(game.getDownloadLink())) {
                bundle.putString("title", game.getGameName());
                String url = game.getGameDetail();

                // 网页版游戏拼接用户信息
                if (AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1) {
                    String uid = AppPreferences.getInstance().getUserId(MyApplication.instance);
                    long time = System.currentTimeMillis();
                    String sign = Md5Util.md5Hex(uid + time + "SIGN_SALT_PLACEHOLDER");
                    url += "?uid=" + uid + "&time=" + time + "&sign=" + sign;
                }

                bundle.putString("content", url);
                bundle.putString("desc", game.getGameDesc());
                bundle.putString("imgUrl", game.getSmallImgUrl());
                AppCommonUtils.startActivityWithBundle(activity, bundle, H5GameWebviewActivity.class);
            } else {
                bundle.putString("gameId", game.getGameId());
                AppCommonUtils.startActivityWithBundle(activity, bundle, GameDetailActivity.class);
            }
        }
    }
}
