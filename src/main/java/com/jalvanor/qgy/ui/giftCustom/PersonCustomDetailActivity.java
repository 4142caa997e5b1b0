/*
 * A WebView browses product pages, and on product pages a panel lets the user type a price. The
 * price is converted to an integral cost through convertCustomIntegral, and the user can go on to
 * choose an address. initView configures the WebView and hides the panel. initData loads the
 * goodsUrl extra or a fallback page and reads the user's stored integral. onClick sends the
 * conversion with one of two callbacks, and these write results back into the package-private
 * fields and views. PageWebViewClient shows the panel only for URLs that look like product pages.
 */
package com.jalvanor.qgy.ui.giftCustom;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.http.ApiRequests;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.utils.StringUtils;

public class PersonCustomDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Package-private so that ConvertThenAddressCallback can read the current page URL.
     */
    WebView webView;
    private TextView yourIntegralText;
    private TextView turnToIntegralText;
    TextView integralNumText;
    EditText amountInput;
    TextView confirmButton;
    private LinearLayout contentLayout;
    /**
     * Integral cost last returned by the server; it stays 0 until a conversion succeeds.
     */
    int integral = 0;
    /**
     * The user's stored integral count. It stays -1 when the user is not logged in or no count is
     * saved, so every returned cost compares as too high.
     */
    int userIntegral = -1;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_person_custom_detail);
        webView = (WebView) findViewById(R.id.wv_person_custom);
        // 获取webview配置属性
        WebSettings webSettings = webView.getSettings();

        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Wide viewport together with overview mode fits the page width to the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 密码保存
        webSettings.setSavePassword(true);
        // 表单保存
        webSettings.setSaveFormData(true);
        // 开启javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // Enables localStorage and sessionStorage for the loaded pages.
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());


        yourIntegralText = (TextView) findViewById(R.id.tv_your_qd);
        turnToIntegralText = (TextView) findViewById(R.id.tv_turn_to_qd);
        integralNumText = (TextView) findViewById(R.id.tv_this_integral_qd_num);
        amountInput = (EditText) findViewById(R.id.et_input_pay);
        confirmButton = (TextView) findViewById(R.id.btn_get_now);
        contentLayout = (LinearLayout) findViewById(R.id.lin_view);
        // The cost label stays hidden until a conversion succeeds, and the panel until a product
        // page finishes loading.
        integralNumText.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);


    }

    /**
     * Returns true when the stored login state is 1, and in that case parses the saved count into
     * userIntegral. An empty or missing count leaves userIntegral at -1 and only logs. A
     * non-numeric count makes parseInt throw NumberFormatException.
     */
    private boolean loadUserIntegral() {
        boolean isLogin;
        if (AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1) {
            isLogin = true;
            String integral = AppPreferences.getInstance().getIntegralConut(this);
            if (integral != null && !integral.equals("")) {
                userIntegral = Integer.parseInt(integral);
            } else {
                Log.d("integral == null", "== null");
            }
        } else {
            isLogin = false;
        }
        return isLogin;
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("goodsUrl");
        if (TextUtils.isEmpty(url) || !(URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))){
            webView.loadUrl("https://www.jd.com");
        } else {
            webView.loadUrl(url);
        }
        // The label is filled only for logged-in users, and it shows -1 when no count was saved.
        if (loadUserIntegral()) {
            yourIntegralText.setText(String.format(getString(R.string.your_qd_num), userIntegral + ""));
        }
    }

    @Override
    protected void setListener() {
        turnToIntegralText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText("高级礼品定制");
        // The back arrow goes through gotoBack, so it steps back through the web history first.
        getMyActionBar().getLeftView().setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // One handler serves both buttons, which it tells apart by view id.
        int id = v.getId();
        if (id == turnToIntegralText.getId()) {
            // Example: "0" or "abc" sends nothing and shows no message. "150" sends "150.0",
            // because the double is concatenated into a string.
            double iAmount = StringUtils.toDouble(amountInput.getText().toString(), 0);
            if (StringUtils.isNumeric(amountInput.getText().toString())) {
                if (iAmount > 0) {
                    ApiRequests.convertCustomIntegral(iAmount + "", new ConvertIntegralCallback(this));
                }
            }
        } else if (id == confirmButton.getId()) {
            // Unlike the convert path, input that is not numeric shows a toast asking for a price.
            // A numeric 0 still sends nothing.
            double iAmount = 0;
            if (StringUtils.isNumeric(amountInput.getText().toString())) {
                iAmount = StringUtils.toDouble(amountInput.getText().toString(), 0);
            } else {
                showToast("请输入价格", Toast.LENGTH_SHORT);
            }
            if (StringUtils.isNumeric(amountInput.getText().toString())) {
                if (iAmount > 0) {
                    ApiRequests.convertCustomIntegral(iAmount + "", new ConvertThenAddressCallback(this));
                }
            }
        }
    }

    /**
     * Called by BackClickListener. It pops one entry from the web history, and closes the activity
     * only when none is left.
     */
    final void gotoBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Keeps web-scheme navigation inside this WebView and drops links with other schemes.
     */
    private class PageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean result;
            // Empty URLs and the http, https, ftp and openapp schemes go to the default handling,
            // which returns false, so the WebView loads them itself. Any other scheme returns
            // true, which cancels the load and opens nothing.
            if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")
                    || url.startsWith("ftp://") || url.startsWith("openapp")
                    ) {
                result = super.shouldOverrideUrlLoading(view, url);
            } else {
                result = true;
            }
            return result;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This reads webView.getUrl() rather than the url argument. Example: a URL that
            // contains "product" or "/ware/" shows the price panel, and any other URL hides it
            // again.
            if (webView.getUrl().contains("product") || webView.getUrl().contains("/ware/")) {
                contentLayout.setVisibility(View.VISIBLE);
            } else {
                contentLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling makes pages with certificate errors fail to load instead of going on.
            handler.cancel();
        }
    }
}
