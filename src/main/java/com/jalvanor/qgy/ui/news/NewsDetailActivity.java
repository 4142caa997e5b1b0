/*
 * Shows one news article, with its title, publisher, time, view count and a WebView page, plus a
 * guess-you-like grid and a comment box. When the network is available, initData requests the
 * article detail and the guess-you-like list. Each request reports to a callback object built with
 * this activity. bindNews fills the views from a News object, and tapping the comment count opens
 * NewsCommentListActivity for the same id. Posting goes through sendComment with an empty reply
 * id, and the send button is disabled while the request runs.
 */
package com.jalvanor.qgy.ui.news;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {
    private String newsId;
    /**
     * Starts empty and is replaced by the news_type extra, or by empty again when that extra is
     * absent, so it is never null when passed to getNewsDetail.
     */
    private String type = "";
    private TextView titleText;
    private TextView publisherText;
    private TextView publishedTimeText;
    private TextView visitsText;
    private WebView contentWebView;

    LinearLayout guessLayout;
    private MyOpenGridView guessGridView;
    GuessYouLikeAdapter guessAdapter;

    TextView commentCountText;
    EditText mInputEdit;
    Dialog mLoadingDialog;
    TextView mSendText;

    /**
     * Both callbacks are built with this activity when it is constructed. The detail and
     * guess-you-like requests report to them.
     */
    private BaseRequest.ResponseListener detailCallback = new NewsDetailCallback(this);
    private BaseRequest.ResponseListener profileCallback = new GuessYouLikeCallback(this);

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_news_activities_detail);

        titleText = (TextView) findViewById(R.id.news_activities_detail_title_tv);
        publisherText = (TextView) findViewById(R.id.news_activities_detail_publisher_tv);
        publishedTimeText = (TextView) findViewById(R.id.news_activities_detail_published_datetime_tv);
        visitsText = (TextView) findViewById(R.id.news_activities_detail_visits_tv);
        contentWebView = (WebView) findViewById(R.id.news_activities_detail_content_wv);
        guessLayout = (LinearLayout) findViewById(R.id.guess_you_like_layout);
        guessGridView = (MyOpenGridView) findViewById(R.id.guess_you_like_gv);

        mInputEdit = (EditText) findViewById(R.id.input_edit);
        mSendText = (TextView) findViewById(R.id.send_text);
        commentCountText = (TextView) findViewById(R.id.count_text);

        setupGuessGrid();
    }

    @Override
    protected void initData() {
        // With no network, nothing is requested and only a toast is shown.
        if (NetworkUtils.isNetworkAvailable(MyApplication.appContext)) {
            Intent intent = getIntent();
            if (intent != null) {
                newsId = intent.getStringExtra("news_id");
                type = intent.getStringExtra("news_type") == null ? "" : intent.getStringExtra("news_type");
                // The loading dialog is shown only when a detail request is made, and onPause
                // dismisses it.
                if (!TextUtils.isEmpty(newsId)) {
                    mLoadingDialog = DialogUtils.showLoadingDialog(this);
                    mLoadingDialog.show();
                    NewsApi.getNewsDetail(newsId, type, detailCallback);
                }

                String cityCode = AppPreferences.getInstance().getSelectedCity(MyApplication.appContext);
                // The guess-you-like request does not depend on newsId and is skipped when no city
                // is selected.
                if (!TextUtils.isEmpty(cityCode)) {
                    ActivityApi.getGuessYouLike(cityCode, profileCallback);
                }
            }
        } else {
            AppCommonUtils.showToast(getString(R.string.my_net_connect));
        }
    }

    private void setupGuessGrid() {
        guessAdapter = new GuessYouLikeAdapter(NewsDetailActivity.this);
        guessGridView.setAdapter(guessAdapter);
    }

    @Override
    protected void setListener() {
        mInputEdit.addTextChangedListener(new ReplyInputWatcher(this));
        mSendText.setOnClickListener(this);
        commentCountText.setOnClickListener(this);

    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(getString(R.string.news));
    }

    @Override
    protected void onResume() {
        super.onResume();
        contentWebView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        DialogUtils.dismissDialog(mLoadingDialog);
        contentWebView.reload();
        contentWebView.onPause();
        super.onPause();
    }

    final void bindNews(News news) {
        // Null text fields are shown as empty strings. The view count is joined with the
        // R.string.views_num text.
        titleText.setText(news.getNewsTitle() == null ? "" : news.getNewsTitle());
        publisherText.setText(news.getNewsCompany() == null ? "" : news.getNewsCompany());
        publishedTimeText.setText(news.getNewsReleaseTime() == null ? "" : news.getNewsReleaseTime());
        visitsText.setText(news.getNewsViews() + getString(R.string.views_num));
        // The guess-you-like section becomes visible only once a news item is bound.
        guessLayout.setVisibility(View.VISIBLE);

        contentWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        contentWebView.setVerticalScrollBarEnabled(false);
        contentWebView.setVerticalScrollbarOverlay(false);

        contentWebView.setHorizontalScrollBarEnabled(false);
        contentWebView.setHorizontalScrollbarOverlay(false);
        // getNewsContent is loaded as a URL, not as inline HTML.
        contentWebView.loadUrl(news.getNewsContent());
        commentCountText.setText("" + news.getCommentSize());
    }

    @Override
    protected void onDestroy() {
        // Clears history and cache, stops loading and destroys the WebView before the superclass
        // teardown. After destroy the WebView must not be used.
        if (contentWebView != null) {
            contentWebView.clearHistory();
            contentWebView.clearCache(true);
            contentWebView.stopLoading();
            contentWebView.destroy();
        }
        super.onDestroy();
    }

    private void sendComment() {
        showProgressDialog(R.string.qsh);

        NewsApi api = new NewsApi();
        // The reply id is always empty here, and CommentSubmitCallback handles the result.
        api.commentNews(newsId, mInputEdit.getText().toString(), "", new CommentSubmitCallback(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_text:
                if (isLoging(0, NewsDetailActivity.this)) {
                    String content = mInputEdit.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        showToast(getString(R.string.qtx_pl_nr), Toast.LENGTH_SHORT);
                    } else {
                        if (isLoging(0, NewsDetailActivity.this)) {
                            // 发布时发布键不能点击
                            mSendText.setTextColor(getResources().getColor(R.color.line_color));
                            mSendText.setOnClickListener(null);
                            sendComment();
                        }
                    }
                }
                break;
            case R.id.count_text:
                // Opens the full comment list for the same news id through createIntent, which
                // stores the id under that activity's extra key.
                startActivity(NewsCommentListActivity.createIntent(this, newsId));
                break;
        }
    }
}
