/*
 * Handles taps in GameCenterFragment's game list by opening the game either as an H5 page or in
 * GameDetailActivity. A game with no download link opens in H5GameWebviewActivity, and logged-in
 * users get a signed URL. A game with a link opens the native detail screen by gameId.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.Game;
import com.jalvanor.qgy.ui.game.GameDetailActivity;
import com.jalvanor.qgy.ui.webview.H5GameWebviewActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.Md5Util;
import com.jalvanor.qgy.utils.AppPreferences;

class GameItemClickListener implements AdapterView.OnItemClickListener {
    final GameCenterFragment owner;

    GameItemClickListener(GameCenterFragment gameCenterFragment) {
        this.owner = gameCenterFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores taps while goodsList is empty. Position indexes goodsList directly, so it must
        // match the adapter's order.
        if (!this.owner.goodsList.isEmpty()) {
            Game game = this.owner.goodsList.get(position);
            Bundle bundle = new Bundle();
            if (TextUtils.isEmpty(game.getDownloadLink())) {
                bundle.putString("title", game.getGameName());
                String url = game.getGameDetail();
                if (AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1) {
                    String uid = AppPreferences.getInstance().getUserId(MyApplication.instance);
                    long time = System.currentTimeMillis();
                    // Appends uid, the current time in milliseconds and sign, which is the MD5 hex
                    // of uid, then time, then a constant suffix. For uid "7" and time 1000, the
                    // hashed text starts "71000". A query string is started with "?".
                    bundle.putString("content", url + "?uid=" + uid + "&time=" + time + "&sign=" + Md5Util.md5Hex(uid + time + "SIGN_SALT"));
                } else {
                    // Logged-out users get the bare detail URL.
                    bundle.putString("content", url);
                }
                AppCommonUtils.startActivityWithBundle(this.owner.getActivity(), bundle, H5GameWebviewActivity.class);
                return;
            }
            bundle.putString("gameId", game.getGameId());
            AppCommonUtils.startActivityWithBundle(this.owner.getActivity(), bundle, GameDetailActivity.class);
        }
    }
}
