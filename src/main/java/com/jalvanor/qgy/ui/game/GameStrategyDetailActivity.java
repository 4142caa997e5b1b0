/*
 * Shows one strategy article with a guess-you-like grid below it. initView binds the views and
 * gives the grid its adapter, and initData starts two independent requests. Their callbacks,
 * NewsDetailCallback and GuessYouLikeCallback, write back through showNews and guessLikeAdapter.
 * The article id arrives in the "game_id" extra, which GameStrategyItemClickListener fills with a
 * news id.
 */
package com.jalvanor.qgy.ui.game;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.News;
import com.jalvanor.qgy.service.api.ActivityApi;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.NewsApi;
import com.jalvanor.qgy.ui.adapter.GuessYouLikeAdapter;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.MyOpenGridView;

@SuppressLint("SetJavaScriptEnabled")
public class GameStrategyDetailActivity extends BaseActivity {

    private TextView titleView;
    private TextView publisherView;
    private TextView dateView;
    private TextView visitsView;
    private WebView contentView;
    private LinearLayout guessLikeLayout;
    private MyOpenGridView guessLikeGrid;
    GuessYouLikeAdapter guessLikeAdapter;
    Dialog mLoadingDialog;

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_news_activities_detail);
        titleView = (TextView) findViewById(R.id.news_activities_detail_title_tv);
        publisherView = (TextView) findViewById(R.id.news_activities_detail_publisher_tv);
        dateView = (TextView) findViewById(R.id.news_activities_detail_published_datetime_tv);
        visitsView = (TextView) findViewById(R.id.news_activities_detail_visits_tv);
        contentView = (WebView) findViewById(R.id.news_activities_detail_content_wv);
        guessLikeLayout = (LinearLayout) findViewById(R.id.guess_you_like_layout);
        guessLikeGrid = (MyOpenGridView) findViewById(R.id.guess_you_like_gv);
        setupGridAdapter();
    }

    @Override
    protected void initData() {
        // Without a network neither request is made, and only a toast is shown.
        if (NetworkUtils.isNetworkConnected(MyApplication.instance)) {
            String newsId = getIntent().getStringExtra("game_id");
            // An empty id skips the article and its loading dialog, but the guess-you-like request
            // still runs if a city is selected.
            if (!TextUtils.isEmpty(newsId)) {
                mLoadingDialog = DialogUtils.showLoadingDialog(this);
                mLoadingDialog.show();
                NewsApi.getNewsDetail(newsId, "", newsDetailCallback);
            }
            String cityCode = AppPreferences.getInstance().getSelectedCity(MyApplication.instance);
            if (!TextUtils.isEmpty(cityCode)) {
                ActivityApi.getGuessYouLike(cityCode, guessLikeCallback);
            }
        } else {
            AppCommonUtils.showToast(getString(R.string.my_net_connect));
        }
    }

    /**
     * Field initializers run when the activity object is constructed, before initView or initData,
     * so both listeners exist by the time the requests are sent.
     */
    private BaseRequest.ResponseListener newsDetailCallback = new NewsDetailCallback(this);
    private BaseRequest.ResponseListener guessLikeCallback = new GuessYouLikeCallback(this);

    private void setupGridAdapter() {
        // The adapter is attached before any data arrives, so GuessYouLikeCallback can fill it
        // whenever its response comes back.
        guessLikeAdapter = new GuessYouLikeAdapter(this);
        guessLikeGrid.setAdapter(guessLikeAdapter);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(getString(R.string.yxgl));
    }

    /**
     * Called by NewsDetailCallback. The guess-you-like layout becomes visible only here, so its
     * items stay hidden until an article has loaded.
     */
    final void showNews(News news) {
        titleView.setText(news.getNewsTitle());
        publisherView.setText(news.getNewsCompany());
        dateView.setText(news.getNewsReleaseTime());
        visitsView.setText(news.getNewsViews() + getString(R.string.views_num));
        guessLikeLayout.setVisibility(View.VISIBLE);
        // getNewsContent is loaded as a URL, not as HTML text.
        contentView.loadUrl(news.getNewsContent());
    }
}
