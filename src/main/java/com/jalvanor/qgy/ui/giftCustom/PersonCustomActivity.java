/*
 * Intro screen for custom gifts. initView binds the image and a WebView, and initData loads a
 * fixed description page into the WebView. setListener makes a tap on the image open the detail
 * screen through OpenDetailClickListener.
 */
package com.jalvanor.qgy.ui.giftCustom;

import android.webkit.WebView;
import android.widget.ImageView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.ui.base.BaseActivity;

/**
 * 高级定制
 */

public class PersonCustomActivity extends BaseActivity {
    private ImageView customImage;
    private WebView webView;

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_person_custom);
        customImage = (ImageView) findViewById(R.id.jd_custom);
        webView = (WebView) findViewById(R.id.wv_page_info);
    }

    @Override
    protected void initData() {
        // This WebView keeps its default settings, so scripts on the page do not run.
        String url = "https://image.example/images/html/customDes.html";
        webView.loadUrl(url);
    }

    @Override
    protected void setListener() {
        customImage.setOnClickListener(new OpenDetailClickListener(this));
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText("高级定制礼品");
    }
}
