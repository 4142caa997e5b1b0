/*
 * Item click handler for the game list that opens GameDetailActivity with the tapped game's id in
 * a "gameId" bundle entry.
 */
package com.jalvanor.qgy.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.jalvanor.qgy.entity.Game;
import com.jalvanor.qgy.ui.game.GameDetailActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class MyGameItemClickListener implements AdapterView.OnItemClickListener {
    final MyGameListActivity myGameListActivity;
    MyGameItemClickListener(MyGameListActivity activity) {
        myGameListActivity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // 跳转至游戏详情界面
        if (!myGameListActivity.games.isEmpty()) {
            Game game = myGameListActivity.games.get(position);
            Bundle bundle = new Bundle();
            // Only a game with a null or empty download link opens the detail screen; a game that
            // has a link does nothing here.
            if (TextUtils.isEmpty(game.getDownloadLink())) {
                bundle.putString("gameId", game.getGameId());
                AppCommonUtils.startActivityWithBundle(myGameListActivity, bundle,
                        GameDetailActivity.class);
            }
        }

    }
}
