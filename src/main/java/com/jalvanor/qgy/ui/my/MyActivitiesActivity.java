/*
 * Shows the details of one activity plus a guess-you-like grid. If the intent carries an
 * "activity_id" extra and the network is up, initData shows mLoadingDialog and requests the
 * details with activityDetailCallback. Separately, it requests the guess-you-like list for the
 * selected city with userActivitiesCallback, for the grid whose GuessYouLikeAdapter is attached in
 * initAdapter. bindActivity turns the activity field into title, time range, description, status
 * badge and sign-up bar, and may only run once that field is set. The sign-up bar is shown but
 * kept non-clickable.
 */
package com.jalvanor.qgy.ui.my;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.Activities;
import com.jalvanor.qgy.service.api.ActivityApi;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.ui.adapter.GuessYouLikeAdapter;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.MyOpenGridView;
import com.jalvanor.qgy.widget.MyWebView;

public class MyActivitiesActivity extends BaseActivity {
    private TextView activitiesTitleTv;
    private TextView activitiesStatusTv;
    private TextView activitiesTimeTv;
    private MyWebView activitiesDescWv;
    private MyOpenGridView guessYouLikeGv;
    private LinearLayout signUpLayout;
    private TextView signUpTv;

    /**
     * Details being displayed; bindActivity dereferences it without a null check.
     */
    Activities activity;
    GuessYouLikeAdapter adapter;
    /**
     * Created only when a detail request starts, so it stays null when there is no id or no
     * network.
     */
    Dialog mLoadingDialog;


    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_my_activities);
        activitiesTitleTv = (TextView)findViewById(R.id.activities_title_tv);
        activitiesStatusTv = (TextView)findViewById(R.id.activities_status_tv);
        activitiesTimeTv = (TextView)findViewById(R.id.activities_time_tv);
        activitiesDescWv = (MyWebView)findViewById(R.id.activities_desc_wv);
        guessYouLikeGv = (MyOpenGridView)findViewById(R.id.guess_you_like_gv);
        signUpLayout = (LinearLayout)findViewById(R.id.activities_sign_up_layout);
        signUpTv = (TextView)findViewById(R.id.activity_sign_up_tv);

        // Attached here so the grid has an adapter before initData starts any request.
        initAdapter();
    }

    @Override
    protected void initData() {
        String activityId = getIntent().getStringExtra("activity_id");

        // Without the extra no detail request is sent, but the guess-you-like request below still
        // runs.
        if (activityId != null){
            if (NetworkUtils.isNetworkAvailable(MyApplication.instance)){
                mLoadingDialog = DialogUtils.showLoadingDialog(this);
                mLoadingDialog.show();

                ActivityApi.getActivityDetail(activityId, activityDetailCallback);
            } else {
                AppCommonUtils.showToast(getString(R.string.my_net_connect));
            }
        }

        String city = AppPreferences.getInstance().getSelectedCity(MyApplication.instance);

        // Unlike the detail request, this one is sent without a network check; a null or empty
        // city skips it.
        if (!TextUtils.isEmpty(city)){
            ActivityApi.getGuessYouLike(city, userActivitiesCallback);
        }
    }

    /**
     * 绑定赛事数据
     */
    final void bindActivity(){
        activitiesTitleTv.setText(activity.getActivityTitle());

        // The range is written only when both ends are non-empty, as begin + "至" + end; otherwise
        // the view keeps its layout text.
        if (!TextUtils.isEmpty(activity.getActivityBeginTime()) && !TextUtils.isEmpty(activity.getActivityEndTime())) {
            activitiesTimeTv.setText(activity.getActivityBeginTime() +"至"+ activity.getActivityEndTime());
        }

        // The description is loaded as content into MyWebView rather than set as plain text.
        activitiesDescWv.loadContent(activity.getActivityDesc());

        // Status 0 and 1 share the red styling and sign-up wording and differ only in the badge
        // text; status 2 switches to gray with a finished label. Any other status leaves the badge
        // and bar untouched.
        if (activity.getActivityStatus() == 0) {//未开始
            activitiesStatusTv.setText(getString(R.string.wks));
            activitiesStatusTv.setTextColor(getResources().getColor(R.color.font_red_color));
            activitiesStatusTv.setBackgroundResource(R.drawable.round_corner_red_bg);
            signUpLayout.setBackgroundResource(R.color.font_red_color);

            // An isSignUp value other than 0 or 1 leaves signUpTv with its previous text.
            if (activity.getIsSignUp() == 0) { //未报名
                signUpTv.setText(getString(R.string.activity_sign_up_fast_channel));
            } else if (activity.getIsSignUp() == 1) { //已报名
                signUpTv.setText(getString(R.string.activity_signed_up));
            }
        } else if (activity.getActivityStatus() == 1) {  //进行中
            activitiesStatusTv.setText(getString(R.string.jxz));
            activitiesStatusTv.setTextColor(getResources().getColor(R.color.font_red_color));
            activitiesStatusTv.setBackgroundResource(R.drawable.round_corner_red_bg);
            signUpLayout.setBackgroundResource(R.color.font_red_color);

            if (activity.getIsSignUp() == 0) { //未报名
                signUpTv.setText(getString(R.string.activity_sign_up_fast_channel));
            } else if (activity.getIsSignUp() == 1) { //已报名
                signUpTv.setText(getString(R.string.activity_signed_up));
            }
        } else if (activity.getActivityStatus() == 2) {  //已结束
            activitiesStatusTv.setText(getString(R.string.yjs));
            activitiesStatusTv.setTextColor(getResources().getColor(R.color.font_color));
            activitiesStatusTv.setBackgroundResource(R.drawable.round_corner_gray_bg);
            signUpLayout.setBackgroundResource(R.color.light_gray_color);
            // Ended activities show the finished label whatever isSignUp holds.
            signUpTv.setText(getString(R.string.activity_finish));
        }

        // Made visible for every status, including values that matched no branch.
        signUpLayout.setVisibility(View.VISIBLE);
    }


    @Override
    protected void setListener() {
        // The bar is for display only: clicks are disabled and any listener is removed.
        signUpLayout.setClickable(false);
        signUpLayout.setOnClickListener(null);
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(getString(R.string.wd_hd));
    }

    private void initAdapter(){
        adapter = new GuessYouLikeAdapter(this);
        guessYouLikeGv.setAdapter(adapter);
    }


    /**
     * 猜你喜欢加载事件
     */
    private BaseRequest.ResponseListener userActivitiesCallback = new GuessYouLikeCallback(this);

    /**
     * 赛事详情加载事件
     */
    private BaseRequest.ResponseListener activityDetailCallback = new ActivitiesDetailCallback(this);

}
