/*
 * Puts the shared H5 screen inside a pull-to-refresh frame and turns page start and finish into
 * messages for IntegralMallHandler. It has its own login receiver and its own back and share
 * listeners.
 */
package com.jalvanor.qgy.ui.webview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvanor.qgy.R;
import com.tencent.tauth.IUiListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The H5 points mall: the "content" URL, pulled down to reload. Page start and finish go through
 * IntegralMallHandler (loading dialog; the token is pushed into a page whose URL carries one).
 */
public class IntegralMallWebViewActivity extends H5PageActivity {

    PtrClassicFrameLayout mPtrFrameLayout;
    /**
     * A message with what 0 marks a page start; one with what 1 marks a finish and carries the URL
     * under "url".
     */
    private final Handler handler = new IntegralMallHandler(this);

    @Override
    protected int layoutId() {
        // This layout must also hold ptr_frame, besides the ids H5PageActivity looks up.
        return R.layout.activity_integral_mall_webview;
    }

    @Override
    protected void initView() {
        super.initView();
        mPtrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        mPtrFrameLayout.setPtrHandler(new IntegralMallPtrHandler(this));
        registerActions(new IntegralMallLoginReceiver(this), "loginSuccessAction");
    }

    @Override
    protected WebViewClient pageClient() {
        // Replaces the base client, so the base loading-dialog logic does not run; the handler
        // decides what a start or a finish does.
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // obtainMessage ties the message to the handler, so sendToTarget delivers it
                // there.
                Message message = handler.obtainMessage(1);
                Bundle data = new Bundle();
                data.putString("url", url);
                message.setData(data);
                message.sendToTarget();
            }
        };
    }

    @Override
    protected View.OnClickListener backListener() {
        return new IntegralMallBackClickListener(this);
    }

    @Override
    protected IUiListener shareListener() {
        return new IntegralMallShareListener(this);
    }
}
