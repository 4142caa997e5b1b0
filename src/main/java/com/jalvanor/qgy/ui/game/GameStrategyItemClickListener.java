/*
 * Opens GameStrategyDetailActivity for the tapped article, passing its news id under the "game_id"
 * key that the detail screen reads.
 */
package com.jalvanor.qgy.ui.game;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalvanor.qgy.entity.News;
import com.jalvanor.qgy.utils.AppCommonUtils;

class GameStrategyItemClickListener implements AdapterView.OnItemClickListener {
    final GameStrategyListActivity activity;

    GameStrategyItemClickListener(GameStrategyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!activity.newsList.isEmpty()) {
            // The article is picked by the adapter id cast to int, not by position; the wrapper in
            // GameStrategyListActivity bounds-checks only the header-adjusted position.
            News news = activity.newsList.get((int) id);
            Bundle bundle = new Bundle();
            bundle.putString("game_id", news.getNewsId());
            AppCommonUtils.startActivityWithBundle(activity, bundle, GameStrategyDetailActivity.class);
        }
    }
}
