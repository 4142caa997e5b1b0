/*
 * Shows one activity's details: title, publisher, time, views, web content, comment count and a
 * sign-up bar, plus a guess-you-like grid and a comment box. initData registers a login broadcast
 * receiver. If the network is up, it requests the detail for the "activity_id" extra and the
 * guess-you-like items for the selected city. The listener objects held in fields receive the
 * responses. bindDetail, checkSignUp and updateSignUpState read the activity field directly, so it
 * must hold the loaded detail before any of them runs. onDestroy unregisters the receiver and
 * tears down the WebView.
 */
package com.jalvanor.qgy.ui.activitis;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.jalvanor.qgy.entity.Activities;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.service.api.ActivityApi;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.ui.adapter.GuessYouLikeAdapter;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.MyOpenGridView;

public class ActivitiesDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private TextView publisherView;
    private TextView publishTimeView;
    private TextView visitsView;
    private WebView contentView;

    LinearLayout guessLikeLayout;
    private MyOpenGridView guessLikeGrid;

    GuessYouLikeAdapter guessLikeAdapter;

    /**
     * Created in registerBroadcast and unregistered in onDestroy; the null check there covers the
     * case where it was never created.
     */
    protected BroadcastReceiver loginReceiver;

    /**
     * Detail model read without null checks by the three bind and sign-up methods.
     */
    Activities activity;

    private String activityId;

    LinearLayout signUpLayout;

    TextView signUpButton;

    TextView commentCountView;

    EditText mInputEdit;
    TextView mSendText;

    Dialog mLoadingDialog;

    /**
     * Each response listener is built with this activity at field initialisation, so it holds a
     * reference to the activity for the request's lifetime.
     */
    private BaseRequest.ResponseListener detailCallback = new ActivityDetailResponseListener(this);

    BaseRequest.ResponseListener listCallback = new ActivityDetailRefreshListener(this);
    BaseRequest.ResponseListener signUpCheckCallback = new SignUpResponseListener(this);

    private BaseRequest.ResponseListener userCallback = new GuessLikeResponseListener(this);

    PreviewListener commentListener = new LoginRetryCallback(this);

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_store_activities_detail);
        titleView = (TextView) findViewById(R.id.store_activities_detail_title_tv);
        publisherView = (TextView) findViewById(R.id.store_activities_detail_publisher_tv);
        publishTimeView = (TextView) findViewById(R.id.store_activities_detail_published_datetime_tv);
        visitsView = (TextView) findViewById(R.id.store_activities_detail_visits_tv);
        contentView = (WebView) findViewById(R.id.store_activities_detail_content_wv);

        guessLikeLayout = (LinearLayout) findViewById(R.id.guess_you_like_layout);
        guessLikeGrid = (MyOpenGridView) findViewById(R.id.guess_you_like_gv);

        signUpLayout = (LinearLayout) findViewById(R.id.activities_sign_up_layout);
        signUpButton = (TextView) findViewById(R.id.activity_sign_up_tv);

        mInputEdit = (EditText) findViewById(R.id.input_edit);
        mSendText = (TextView) findViewById(R.id.send_text);

        commentCountView = (TextView) findViewById(R.id.count_text);

        // Needs guessLikeGrid, so it must run after the findViewById calls above.
        initGuessLikeGrid();
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(getString(R.string.activity_detail));
    }

    @Override
    protected void initData() {
        // The receiver is registered before the network check, so a login broadcast still arrives
        // even when the data requests are skipped.
        registerBroadcast();
        if (NetworkUtils.isNetworkAvailable(MyApplication.instance)) {
            Intent intent = getIntent();
            if (null != intent) {
                activityId = intent.getStringExtra("activity_id");
                // The loading dialog is shown only when a detail request is actually sent;
                // otherwise mLoadingDialog stays null.
                if (!TextUtils.isEmpty(activityId)) {
                    // 获取活动详情
                    mLoadingDialog = DialogUtils.showLoadingDialog(this);
                    mLoadingDialog.show();
                    ActivityApi.getActivityDetail(activityId, detailCallback);
                }
            }

            // 猜你喜欢
            String cityId = AppPreferences.getInstance().getSelectedCity(MyApplication.instance);
            if (!TextUtils.isEmpty(cityId)) {
                ActivityApi.getGuessYouLike(cityId, userCallback);
            }
        } else {
            // With no network, neither request is sent and the views keep their layout defaults.
            AppCommonUtils.showToast(getString(R.string.my_net_connect));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        contentView.onResume();
    }

    @Override
    protected void onPause() {
        // The loading dialog is dismissed on pause so it does not outlive the visible screen.
        DialogUtils.dismissDialog(mLoadingDialog);
        contentView.reload();
        contentView.onPause();
        super.onPause();
    }

    /**
     * Null strings from the model are shown as empty text. The view count is the number followed
     * by the views_num string, so 120 becomes "120" plus that suffix.
     */
    final void bindDetail() {
        titleView.setText(activity.getActivityTitle() == null ? "" : activity.getActivityTitle());
        publisherView.setText(activity.getActivityCompany() == null ? "" : activity.getActivityCompany());
        publishTimeView.setText(activity.getActivityReleaseTime() == null ? "" : activity.getActivityReleaseTime());
        visitsView.setText(activity.getActivityViews() + getString(R.string.views_num));

        guessLikeLayout.setVisibility(View.VISIBLE);
        // load webview
        contentView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        contentView.setVerticalScrollBarEnabled(false);
        contentView.setVerticalScrollbarOverlay(false);
        contentView.setHorizontalScrollBarEnabled(false);
        contentView.setHorizontalScrollbarOverlay(false);

        // The activity content field is loaded as a URL, not as inline HTML.
        contentView.loadUrl(activity.getActivityContent());

        commentCountView.setText(String.valueOf(activity.getCommentSize()));

        // When canSignUp is false, the bar is hidden. Status 0 or 1 gives a red bar whose text
        // depends on login and isSignUp. Any other status gives a grey bar with the finished text.
        // For example, logged in with status 1 and isSignUp 1, the bar is red and reads "signed
        // up". An isSignUp value other than 0 or 1 leaves the text unchanged.
        if (activity.getCanSignUp()) {
            signUpLayout.setVisibility(View.VISIBLE);
            if (activity.getActivityStatus() == 0 || activity.getActivityStatus() == 1) {

                signUpLayout.setBackgroundResource(R.color.font_red_color);

                // Login state 1 counts as logged in; any other value shows the fast-channel text.
                if (AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1) {
                    if (activity.getIsSignUp() == 0) {
                        //未报名
                        signUpButton.setText(getString(R.string.activity_sign_up_fast_channel));
                    } else if (activity.getIsSignUp() == 1) {
                        //已报名
                        signUpButton.setText(getString(R.string.activity_signed_up));
                    }
                } else {
                    signUpButton.setText(getString(R.string.activity_sign_up_fast_channel));
                }
            } else {

                signUpLayout.setBackgroundResource(R.color.light_gray_color);

                signUpButton.setText(getString(R.string.activity_finish));
            }

        } else {
            signUpLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when logged in. For an activity not yet signed up, of type 2, with a stored token,
     * it sends the sign-up request to signUpCheckCallback. If already signed up, it only sets the
     * label. Every other case does nothing.
     */
    final void checkSignUp() {
        if (AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1) {
            if (activity.getIsSignUp() == 0 &&
                    activity.getActivityType() == 2) {
                String token =
                        AppPreferences.getInstance().getToken(MyApplication.instance);
                if (!TextUtils.isEmpty(token)) {
                    ActivityApi.signUpActivity(activity.getActivityId(), signUpCheckCallback);
                }
            } else if (activity.getIsSignUp() == 1) {
                signUpButton.setText(getString(R.string.activity_signed_up));
            }
        }
    }

    /**
     * Same bar layout as bindDetail, but it ignores login and isSignUp, so an open activity always
     * shows the fast-channel text.
     */
    final void updateSignUpState() {
        if (activity.getCanSignUp()) {
            signUpLayout.setVisibility(View.VISIBLE);
            if (activity.getActivityStatus() == 0 || activity.getActivityStatus() == 1) {

                signUpLayout.setBackgroundResource(R.color.font_red_color);

                signUpButton.setText(getString(R.string.activity_sign_up_fast_channel));
            } else {

                signUpLayout.setBackgroundResource(R.color.light_gray_color);

                signUpButton.setText(getString(R.string.activity_finish));
            }

        } else {
            signUpLayout.setVisibility(View.GONE);
        }
    }

    private void initGuessLikeGrid() {
        guessLikeAdapter = new GuessYouLikeAdapter(this);
        guessLikeGrid.setAdapter(guessLikeAdapter);
    }

    @Override
    protected void setListener() {
        mInputEdit.addTextChangedListener(new CommentInputTextWatcher(this));
        //报名
        signUpLayout.setOnClickListener(new SignUpClickListener(this));

        //评论
        mSendText.setOnClickListener(this);
        commentCountView.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {

        if (null != loginReceiver) {
            unregisterReceiver(loginReceiver);
        }

        // The WebView is cleared, stopped and destroyed before super.onDestroy and must not be
        // used after destroy.
        if (null != contentView) {
            contentView.clearHistory();
            contentView.clearCache(true);
            contentView.stopLoading();
            contentView.destroy();
        }

        super.onDestroy();
    }

    /**
     * Builds one filter holding every given action and registers the receiver with this activity,
     * which is why onDestroy must unregister it.
     */
    protected void registerActions(BroadcastReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        registerReceiver(receiver, filter);
    }

    protected void registerBroadcast() {
        loginReceiver = new LoginSuccessReceiver(this);
        // The action string must match the one used by the sender of the login broadcast.
        registerActions(loginReceiver, "loginSuccessAction");
    }

    /**
     * Posts with an empty reply-user id, the same value the list screen starts replyUserId with.
     * DetailCommentPostResponseListener handles the result.
     */
    private void sendComment() {
        showProgressDialog(R.string.qsh);
        new ActivityApi();
        ActivityApi.postComment(activityId, mInputEdit.getText().toString(), "", new DetailCommentPostResponseListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_text:
                if (!isLoging(0, this)) {
                    return;
                }
                if (TextUtils.isEmpty(mInputEdit.getText().toString())) {
                    showToast(getString(R.string.qtx_pl_nr), Toast.LENGTH_SHORT);
                } else {
                    if (!isLoging(0, this)) {
                        return;
                    }
                    // Disabling the button blocks duplicate posts while the request is running.
                    mSendText.setTextColor(getResources().getColor(R.color.line_color));
                    mSendText.setOnClickListener(null);
                    sendComment();
                }
                break;
            case R.id.count_text:
                // Opens the full comment list for the same activity id through newIntent, so the
                // extra key matches.
                startActivity(ActivitiesCommentListActivity.newIntent(this, activityId));
                break;
            default:
                break;
        }
    }
}
