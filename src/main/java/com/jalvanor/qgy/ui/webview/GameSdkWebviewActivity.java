/*
 * Loads either the given URL or the game centre URL in the shared H5 screen, and gives the screen
 * a share button through GameSdkShareListener.
 */
package com.jalvanor.qgy.ui.webview;

import android.text.TextUtils;

import com.tencent.tauth.IUiListener;

/**
 * The game SDK page opened from an order's game coupon group: the "content" URL, or without one
 * the game centre page, with the JavaScript bridge and share.
 */
public class GameSdkWebviewActivity extends H5PageActivity {

    @Override
    protected String pageUrl(String content) {
        // Empty or absent content falls back to H5GameWebviewActivity.gameCentreUrl(), which
        // carries the token.
        return TextUtils.isEmpty(content) ? H5GameWebviewActivity.gameCentreUrl() : content;
    }

    @Override
    protected IUiListener shareListener() {
        return new GameSdkShareListener(this);
    }
}
