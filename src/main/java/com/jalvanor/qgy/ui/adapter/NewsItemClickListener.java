/*
 * Click handler for a news row from GameStrategyAdapter. It opens GameStrategyDetailActivity with
 * the news item's id in the "game_id" extra, and it starts the activity through the Activity held
 * by the holder's adapter.
 */
package com.jalvanor.qgy.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.jalvanor.qgy.entity.News;
import com.jalvanor.qgy.ui.game.GameStrategyDetailActivity;

class NewsItemClickListener implements View.OnClickListener {

    final GameStrategyAdapter.NewsViewHolder holder;
    final News news;

    NewsItemClickListener(GameStrategyAdapter.NewsViewHolder holder, News news) {
        this.holder = holder;
        this.news = news;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.adapter.mActivity, GameStrategyDetailActivity.class);
        intent.putExtra("game_id", news.getNewsId());
        holder.adapter.mActivity.startActivity(intent);
    }
}
