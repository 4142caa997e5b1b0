/*
 * Builds the help and feedback screen. initView binds the layout's views, initData fills the
 * customer-service QQ label and the advice length counter, and setListener routes the clickable
 * rows and the submit button to onClick. onClick does one of three things: it opens a QQ chat or
 * the phone dialer, launches NewH5WebViewActivity with a title and a page under
 * AppConfig.staticBaseUrl, or validates the advice and contact fields before passing both to
 * SupportApi.submitFeedback with feedbackCallback. adviseTextWatcher keeps the counter current by
 * calling updateLengthText after each edit, so the views must be bound in initView before initData
 * or setListener use them.
 */
package com.jalvanor.qgy.ui.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.SupportApi;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.webview.NewH5WebViewActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.StringUtils;

public class HelpActivity extends BaseActivity implements View.OnClickListener {

    //客户服务
    private LinearLayout customerServiceQqLayout;
    private LinearLayout customerServiceTelLayout;
    private TextView customerServiceQqTv;

    private LinearLayout moreQuestionLayout;
    private LinearLayout payLayout;
    private LinearLayout redPackageLayout;
    private LinearLayout activitiesLayout;
    private LinearLayout integralLayout;
    private LinearLayout otherLayout;

    private TextView adviseQuestionLengthTv;
    EditText adviseQuestionEt;
    private EditText phoneNumEmailEt;
    private Button commitBtn;

    /**
     * Upper bound used both to reject a submission and as the denominator in the counter, e.g.
     * "57/200".
     */
    private final int ADVISE_MAX_LENGTH = 200;

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_help);

        customerServiceQqLayout = (LinearLayout)findViewById(R.id.customer_service_qq_layout);
        customerServiceTelLayout = (LinearLayout)findViewById(R.id.customer_service_tel_layout);
        customerServiceQqTv = (TextView)findViewById(R.id.customer_service_qq_tv);

        moreQuestionLayout = (LinearLayout)findViewById(R.id.more_question_layout);
        payLayout = (LinearLayout)findViewById(R.id.pay_layout);
        redPackageLayout = (LinearLayout)findViewById(R.id.red_package_layout);
        activitiesLayout = (LinearLayout)findViewById(R.id.activities_layout);
        integralLayout = (LinearLayout)findViewById(R.id.integral_layout);
        otherLayout = (LinearLayout)findViewById(R.id.other_layout);

        adviseQuestionEt = (EditText)findViewById(R.id.advise_question_et);
        adviseQuestionLengthTv = (TextView)findViewById(R.id.advise_question_text_length_tv);
        phoneNumEmailEt = (EditText)findViewById(R.id.phone_num_email_et);
        commitBtn = (Button)findViewById(R.id.commit_btn);

        // Places the cursor after any text already in the advice field, e.g. existing text of
        // length 12 puts the caret at position 12.
        adviseQuestionEt.setSelection(adviseQuestionEt.length());
    }

    @Override
    protected void initData() {
        // Shows the entry of AppConfig.ID_LIST at the index returned by
        // AppCommonUtils.randomInt(3); the QQ row later opens a chat with whatever this label
        // holds, so the shown number and the chat target match.
        customerServiceQqTv.setText(AppConfig.ID_LIST[AppCommonUtils.randomInt(3)]);
        // Sets the counter once before any edit, since the watcher only fires on later changes.
        updateLengthText();
    }

    @Override
    protected void setListener() {
        customerServiceQqLayout.setOnClickListener(this);
        customerServiceTelLayout.setOnClickListener(this);
        moreQuestionLayout.setOnClickListener(this);
        payLayout.setOnClickListener(this);
        redPackageLayout.setOnClickListener(this);
        activitiesLayout.setOnClickListener(this);
        integralLayout.setOnClickListener(this);
        otherLayout.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        adviseQuestionEt.addTextChangedListener(adviseTextWatcher);
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(getString(R.string.bz_fk));
    }

    @Override
    public void onClick(View v) {
        // A fresh Bundle per click; only the FAQ cases fill it, with the keys "title" and
        // "content" handed to NewH5WebViewActivity through startActivityWithBundle.
        Bundle b = new Bundle();
        switch (v.getId()){
            //联系我们
            case R.id.customer_service_qq_layout:
                // Reads the number back from the label so the chat goes to the entry picked in
                // initData.
                AppCommonUtils.openQqChat(this, customerServiceQqTv.getText().toString());
                break;
            case R.id.customer_service_tel_layout:
                AppCommonUtils.dialPhone(HelpActivity.this, getString(R.string.kf_dh));
                break;

            // 常见问题、常见问题FAQ
            case R.id.red_package_layout:
                // Each FAQ row pairs a string-resource title with a page under
                // AppConfig.staticBaseUrl, e.g. this row opens staticBaseUrl + "qa/hbwt.html"; a
                // new row needs both a case here and a listener in setListener.
                b.putString("title", getString(R.string.hb_wt));
                b.putString("content", AppConfig.staticBaseUrl + "qa/hbwt.html");
                AppCommonUtils.startActivityWithBundle(HelpActivity.this, b, NewH5WebViewActivity.class);
                break;
            case R.id.more_question_layout:
                b.putString("title", getString(R.string.gd_wt));
                b.putString("content", AppConfig.staticBaseUrl + "qa/gdwt.html");
                AppCommonUtils.startActivityWithBundle(HelpActivity.this, b, NewH5WebViewActivity.class);
                break;
            case R.id.pay_layout:
                b.putString("title", getString(R.string.zf_wt));
                b.putString("content", AppConfig.staticBaseUrl + "qa/zfwt.html");
                AppCommonUtils.startActivityWithBundle(HelpActivity.this, b, NewH5WebViewActivity.class);
                break;
            case R.id.activities_layout:
                b.putString("title", getString(R.string.hd_wt));
                b.putString("content", AppConfig.staticBaseUrl + "qa/hdwt.html");
                AppCommonUtils.startActivityWithBundle(HelpActivity.this, b, NewH5WebViewActivity.class);
                break;
            case R.id.integral_layout:
                b.putString("title", getString(R.string.jf_wt));
                b.putString("content", AppConfig.staticBaseUrl + "qa/jfwt.html");
                AppCommonUtils.startActivityWithBundle(HelpActivity.this, b, NewH5WebViewActivity.class);
                break;
            case R.id.other_layout:
                b.putString("title", getString(R.string.qt_wt));
                b.putString("content", AppConfig.staticBaseUrl + "qa/qtwt.html");
                AppCommonUtils.startActivityWithBundle(HelpActivity.this, b, NewH5WebViewActivity.class);
                break;

            // 意见反馈
            case R.id.commit_btn:
                // Checks run in order and stop at the first failure, each with its own toast:
                // empty advice, advice containing a space, advice longer than ADVISE_MAX_LENGTH,
                // then the contact field.
                final String adviseStr = adviseQuestionEt.getText().toString();

                if (TextUtils.isEmpty(adviseStr)) {
                    AppCommonUtils.showToast(getString(R.string.fill_advise_question_not_empty));
                } else if (adviseStr.contains(" ")) {
                    AppCommonUtils.showToast(getString(R.string.fill_advise_question_not_correct));
                } else {
                    if (AppCommonUtils.getStringLength(adviseStr) > ADVISE_MAX_LENGTH) {
                        AppCommonUtils.showToast(getString(R.string.fill_advise_question_length_over_two_hundred));
                    } else {
                        String phoneAndEmailStr = phoneNumEmailEt.getText().toString();

                        // TextUtils.isDigitsOnly picks the branch: an all-digit value is checked
                        // as a phone number, anything else as an email. An empty contact field
                        // also counts as all-digit, so it lands here and fails the 11-length
                        // check.
                        if (TextUtils.isDigitsOnly(phoneAndEmailStr)) {
                            // A phone value must be exactly 11 characters and pass
                            // StringUtils.isMobileNumber; a 10-digit value fails on length before
                            // the pattern check is reached.
                            if (phoneAndEmailStr.contains(" ") || phoneAndEmailStr.length() != 11 || !StringUtils.isMobileNumber(phoneAndEmailStr)) {
                                AppCommonUtils.showToast(getString(R.string.phone_num_email_not_correct));
                            } else {
                                // One of the only two paths that send feedback; the response goes
                                // to feedbackCallback.
                                SupportApi.submitFeedback(phoneAndEmailStr, adviseStr, feedbackCallback);
                            }
                        } else {
                            // Non-digit values must contain no space and pass
                            // AppCommonUtils.isEmail.
                            if (phoneAndEmailStr.contains(" ") || !AppCommonUtils.isEmail(phoneAndEmailStr)) {
                                AppCommonUtils.showToast(getString(R.string.phone_num_email_not_correct));
                            } else {
                                SupportApi.submitFeedback(phoneAndEmailStr, adviseStr, feedbackCallback);
                            }
                        }
                    }

                }

                break;
        }

    }

    /**
     * Only afterTextChanged does work, recounting the whole field after each edit; the other two
     * callbacks are empty.
     */
    TextWatcher adviseTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateLengthText();
        }
    };

    /**
     * 意见反馈提交事件
     */
    private BaseRequest.ResponseListener feedbackCallback = new HelpSubmitCallback(this);


    /**
     * Rebuilds the counter from the current field content and ADVISE_MAX_LENGTH, e.g. 180 counted
     * characters shows "180/200"; initData and adviseTextWatcher call it.
     */
    final void updateLengthText() {
        adviseQuestionLengthTv.setText(AppCommonUtils.getStringLength(adviseQuestionEt.getText()
                .toString()) + "/" + ADVISE_MAX_LENGTH);
    }

}
