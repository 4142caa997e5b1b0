/*
 * Opens NewsDetailActivity for the news id captured when this listener was built, after passing
 * the activity and a fixed tag to com.n.a.g.bJ. Each news item needs its own listener instance.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.ui.news.NewsDetailActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class NewsClickListener implements View.OnClickListener {
    final HomeFragment owner;
    final String newsId;

    NewsClickListener(HomeFragment homeFragment, String str) {
        this.owner = homeFragment;
        this.newsId = str;
    }

    @Override
    public void onClick(View v) {
        com.n.a.g.bJ(this.owner.getActivity(), "qgysy15");
        Bundle bundle = new Bundle();
        bundle.putString("news_id", this.newsId);
        AppCommonUtils.startActivityWithBundle(this.owner.getActivity(), bundle, NewsDetailActivity.class);
    }
}
