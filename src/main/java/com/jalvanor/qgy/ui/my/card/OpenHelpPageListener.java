/*
 * Click listener on CardListActivity that opens a static page in H5WebViewActivity. The page
 * address goes in a Bundle under AppConstants.CONTENT.
 */
package com.jalvanor.qgy.ui.my.card;

import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.config.AppConstants;
import com.jalvanor.qgy.ui.webview.H5WebViewActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class OpenHelpPageListener implements View.OnClickListener {
    final CardListActivity activity;

    OpenHelpPageListener(CardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // No separator is added between the two parts, so staticBaseUrl must already end with one.
        bundle.putString(AppConstants.CONTENT, AppConfig.staticBaseUrl + "xnhykwt.html");
        AppCommonUtils.startActivityWithBundle(this.activity, bundle, H5WebViewActivity.class);
    }
}
