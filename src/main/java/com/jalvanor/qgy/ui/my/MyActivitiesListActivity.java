/*
 * Lists the signed-in user's activities with pull-to-refresh and load-more. initView sets up the
 * PtrClassicFrameLayout and LoadMoreListViewContainer in setupRefresh and attaches
 * MyActivitiesAdapter. initData registers a receiver for "loginSuccessAction" and starts the first
 * load. Each request goes through requestActivities, which skips the call when no token is stored
 * and otherwise hands the response to a new MyActivitiesListCallback carrying the given state. The
 * receiver registered in initData is released in onDestroy.
 */
package com.jalvanor.qgy.ui.my;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.MyActivities;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.service.api.ActivityApi;
import com.jalvanor.qgy.ui.adapter.MyActivitiesAdapter;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public class MyActivitiesListActivity extends BaseActivity {

    private LinearLayout emptyLayout;
    private TextView casuallyBrowseTv;
    ListView listView;
    PtrClassicFrameLayout mPtrFrameLayout;
    LoadMoreListViewContainer mLoadMoreListViewContainer;
    Dialog mLoadingDialog;

    MyActivitiesAdapter adapter;
    List<MyActivities> activities;

    @Override
    public void initView() {
        setMyContentView(R.layout.activity_my_activities_list);
        emptyLayout = (LinearLayout) findViewById(R.id.my_activities_empty_layout);
        casuallyBrowseTv = (TextView) findViewById(R.id.casually_browse_tv);
        listView = (ListView) findViewById(R.id.my_activities_xlistview);

        setupRefresh();
        initAdapter();
    }

    @Override
    public void initData() {
        registerBroadcast();
        loadActivities();
    }

    final void loadActivities() {
        // No token means no request and no message; with a token but no network a toast is shown
        // instead.
        if (!TextUtils.isEmpty(AppPreferences.getInstance().getToken(MyApplication.instance))) {
            if (NetworkUtils.isNetworkAvailable(MyApplication.instance)) {
                mLoadingDialog = DialogUtils.showLoadingDialog(this);
                mLoadingDialog.show();
                // First page: an empty lastActivityId, with 547 as the state handed to the
                // callback.
                requestActivities(547, "");
            } else {
                AppCommonUtils.showToast(getString(R.string.my_net_connect));
            }
        }
    }

    final void requestActivities(int state, String lastActivityId) {
        // Checks the token again so callers need not; each request gets its own callback so it
        // keeps its own state.
        if (!TextUtils.isEmpty(AppPreferences.getInstance().getToken(MyApplication.instance))) {
            ActivityApi.getMyActivities(lastActivityId, new MyActivitiesListCallback(this, state));
        }
    }

    private void setupRefresh() {

        mPtrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        mLoadMoreListViewContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);

        mLoadMoreListViewContainer.useDefaultFooter();
        // Shows the footer's loading state even for the first page.
        mLoadMoreListViewContainer.setShowLoadingForFirstPage(true);
        // Pull tuning: no minimum loading time, resistance 2.5 while pulling, and close durations
        // of 100 and 500 for the frame and the header.
        mPtrFrameLayout.setLoadingMinTime(0);
        mPtrFrameLayout.setResistance(2.5f);
        mPtrFrameLayout.setDurationToClose(100);
        mPtrFrameLayout.setDurationToCloseHeader(500);
        // Ties the last-update time shown in the header to this activity.
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setPtrHandler(new MyActivitiesRefreshListener(this));

        // load more container
        mLoadMoreListViewContainer.setLoadMoreHandler(new MyActivitiesLoadMoreListener(this));

    }

    final void showEmptyView() {
        emptyLayout.setVisibility(View.VISIBLE);
        // Attaches a new home-click listener to the browse link on each call.
        casuallyBrowseTv.setOnClickListener(new MyActivitiesHomeClickListener(this));
    }

    private void initAdapter() {
        adapter = new MyActivitiesAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void setListener() {


    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(getString(R.string.wd_hd));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null when registerBroadcast never ran; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }
    }

    protected BroadcastReceiver loginReceiver;

    protected void registerActions(
            BroadcastReceiver receiver, String... actions) {
        // All given actions go into one filter, so a single receiver handles every one of them.
        IntentFilter filter = new IntentFilter();

        for (String action : actions) {
            filter.addAction(action);
        }

        registerReceiver(receiver, filter);
    }

    protected void registerBroadcast() {
        loginReceiver = new MyActivitiesLoginReceiver(this);
        // MyActivitiesLoginReceiver gets this activity so it can act on the "loginSuccessAction"
        // broadcast.
        registerActions(loginReceiver, "loginSuccessAction");
    }

    /**
     * 加载我的赛事结束事件
     */
    PreviewListener listLoadListener = new MyActivitiesFinishListener(this);
}
