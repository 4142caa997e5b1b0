/*
 * Opens the membership card rules dialog from the confirm button of CardListActivity. The page
 * qa/hykwt.html under AppConfig.staticBaseUrl is loaded into a WebView inside a SweetAlertDialog,
 * and confirm hands off to CardRuleConfirmListener.
 */
package com.jalvanor.qgy.ui.my.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.config.AppState;
import com.hx.create.SweetAlert.SweetAlertDialog;

class CardRuleClickListener implements View.OnClickListener {
    final CardListActivity activity;

    CardRuleClickListener(CardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view is inflated with no parent, so the layout parameters of its XML root are not
        // applied. The custom layout and the window size set below decide how it is sized.
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_webview, null);
        SweetAlertDialog dialog = new SweetAlertDialog(activity, 6);
        dialog.setCustomLayout(view);
        // The height is half of AppState.screenHeight, so 1920 gives 960. The width wraps its
        // content.
        int height = (int) (AppState.screenHeight * 0.5);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, height);
        WebView webView = (WebView) view.findViewById(R.id.content_wv);
        webView.loadUrl(AppConfig.staticBaseUrl + "qa/hykwt.html");
        dialog.setConfirmText(activity.getString(R.string.qr));
        dialog.setCancelText(activity.getString(R.string.cancel));
        dialog.setConfirmClickListener(new CardRuleConfirmListener(this));
        dialog.show();
    }
}
