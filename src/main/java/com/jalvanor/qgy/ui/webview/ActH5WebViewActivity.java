/*
 * Specializes H5PageActivity through three hooks. initView adds a receiver for two actions after
 * the base setup. The back and share listeners come from ActH5CloseClickListener and
 * ActH5ShareListener, each given this activity.
 */
package com.jalvanor.qgy.ui.webview;

import android.view.View;

import com.tencent.tauth.IUiListener;

/**
 * Promotion H5 page opened from the home categories: the "content" URL under the "title" extra.
 * Back closes it at once; after a log-in the page gets the token; a finished share is reported
 * for shareExtra.
 */
public class ActH5WebViewActivity extends H5PageActivity {

    /** Unique id of the shared link that share results are reported for; no caller sets one yet. */
    String shareExtra;

    @Override
    protected void initView() {
        super.initView();
        registerActions(new ActH5Receiver(this), "loginSuccessAction", "shareAction");
    }

    @Override
    protected View.OnClickListener backListener() {
        return new ActH5CloseClickListener(this);
    }

    @Override
    protected IUiListener shareListener() {
        return new ActH5ShareListener(this);
    }
}
