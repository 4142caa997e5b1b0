/*
 * Opens the news detail screen for one bound news item when its row is tapped. It starts that
 * screen from the adapter's activity, reached through the view holder, and passes the item's id as
 * the news_id extra.
 */
package com.jalvanor.qgy.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.jalvanor.qgy.entity.News;
import com.jalvanor.qgy.ui.news.NewsDetailActivity;

class NewsClickListener implements View.OnClickListener {

    final NewsAdapter.NewsViewHolder viewHolder;
    final News news;

    NewsClickListener(NewsAdapter.NewsViewHolder viewHolder, News news) {
        this.viewHolder = viewHolder;
        this.news = news;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(viewHolder.adapter.mActivity, NewsDetailActivity.class);
        final String newsId = news.getNewsId();
        intent.putExtra("news_id", newsId);
        viewHolder.adapter.mActivity.startActivity(intent);
    }
}
