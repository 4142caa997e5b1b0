/*
 * Adds NewH5ActionReceiver for the log-in and share broadcasts, plus its own back and share
 * listeners, to the shared H5 screen.
 */
package com.jalvanor.qgy.ui.webview;

import android.view.View;

import com.tencent.tauth.IUiListener;

/**
 * Titled H5 page (help, questions, terms): the "content" URL under the "title" extra. After a
 * log-in the page gets the token through h5Reload; a finished share is reported for shareTag.
 */
public class NewH5WebViewActivity extends H5PageActivity {

    /** Unique id of the shared link that share results are reported for; no caller sets one yet. */
    String shareTag;

    @Override
    protected void initView() {
        super.initView();
        // One receiver hears both actions and is dropped with the others in onDestroy.
        registerActions(new NewH5ActionReceiver(this), "loginSuccessAction", "shareAction");
    }

    @Override
    protected View.OnClickListener backListener() {
        return new NewH5BackClickListener(this);
    }

    @Override
    protected IUiListener shareListener() {
        return new NewH5ShareListener(this);
    }
}
