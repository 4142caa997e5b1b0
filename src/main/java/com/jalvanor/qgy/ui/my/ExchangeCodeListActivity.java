/*
 * Shows the user's exchange codes in a list with pull-to-refresh and load-more. Each gesture, item
 * click and broadcast is handled by a listener object that receives this activity. Every fetch
 * goes through loadExchangeCodes, which calls MemberApi only when a network is available and a
 * login token is stored. It passes reloadNewest on to ExchangeCodeResponseCallback. A receiver for
 * the login and logout actions is registered in initData and unregistered in onDestroy, so it
 * lives as long as the screen.
 */
package com.jalvanor.qgy.ui.my;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.widget.ListView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.ExchangeCode;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.service.api.MemberApi;
import com.jalvanor.qgy.ui.adapter.ExchangeCodeAdapter;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 兑换码列表页面
 */
public class ExchangeCodeListActivity extends BaseActivity{

    ListView exchangeListView;
    ExchangeCodeAdapter adapter;
    List<ExchangeCode> exchangeCodes =new ArrayList<ExchangeCode>();

    LoadMoreListViewContainer mLoadMoreListViewContainer;

    PtrClassicFrameLayout mPtrFrameLayout;

    Dialog mLoadingDialog;

    @Override
    public void initView() {
        setMyContentView(R.layout.activity_exchange_code_list);
        exchangeListView = (ListView) findViewById(R.id.exchange_code_xlistview);
        initPullToRefresh();
        initAdapter();
    }

    @Override
    public void initData() {
        registerBroadcast();// 注册广播接收器（登录成功／退出）
        if (NetworkUtils.isNetworkAvailable(MyApplication.instance)) {
            // The loading dialog is shown only for this first load and only when a network is
            // available; otherwise the user just gets a toast.
            mLoadingDialog = DialogUtils.showLoadingDialog(ExchangeCodeListActivity.this);
            mLoadingDialog.show();
            loadExchangeCodes(547, "");
        } else {
            AppCommonUtils.showToast(getString(R.string.my_net_connect));
        }
    }

    private void initPullToRefresh() {
        mPtrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        mLoadMoreListViewContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
        mLoadMoreListViewContainer.useDefaultFooter();
        // 第一次执行分页
        mLoadMoreListViewContainer.setShowLoadingForFirstPage(true);
        // 设置持续刷新的最小时间
        mPtrFrameLayout.setLoadingMinTime(0);
        // 设置下拉阻力值
        mPtrFrameLayout.setResistance(2.5f);

        // Close animation times in milliseconds: 100 for the refresh view and 500 for the header.
        mPtrFrameLayout.setDurationToClose(100);
        mPtrFrameLayout.setDurationToCloseHeader(500);

        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        // The refresh and load-more handlers both receive this activity.
        mPtrFrameLayout.setPtrHandler(new ExchangeCodeRefreshListener(this));

        mLoadMoreListViewContainer.setLoadMoreHandler(new ExchangeCodeLoadMoreListener(this));
    }

    /**
     * Stays null until registerBroadcast runs, which is why onDestroy checks it before
     * unregistering.
     */
    protected BroadcastReceiver receiver;

    /**
     * Repeats the first request made by initData, with the same reloadNewest value and lastId.
     */
    public void reloadExchangeCodes() {
        loadExchangeCodes(547, "");
    }

    public void loadExchangeCodes(int reloadNewest, String lastId) {
        if (NetworkUtils.isNetworkAvailable(MyApplication.instance)) {
            // Without a stored token no request is sent and the user is not told.
            if (!TextUtils.isEmpty(AppPreferences.getInstance().getToken(MyApplication.instance))) {
                MemberApi.getExchangeCode(lastId, new ExchangeCodeResponseCallback(this,reloadNewest));
            }
        } else {
            AppCommonUtils.showToast(getString(R.string.my_net_connect));
        }
    }

    private String getLastExchangeUuid() {
        // Gives the uuid of the last loaded item, or null when the list is null or empty.
        if (exchangeCodes == null || exchangeCodes.size() <= 0) {
            return null;
        } else {
            return exchangeCodes.get(exchangeCodes.size() - 1).getUuid();
        }
    }

    private void initAdapter() {
        adapter = new ExchangeCodeAdapter(this);
        exchangeListView.setAdapter(adapter);
    }

    

    @Override
    public void setListener() {
        exchangeListView.setOnItemClickListener(new ExchangeCodeItemClickListener(this));
    }


    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(getString(R.string.wddhm));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registered in initData, so it is unregistered with the screen.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    protected void registerActions(BroadcastReceiver receiver, String... actions) {
        // All actions go into one filter, so a single registration covers both login and logout.
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        registerReceiver(receiver, filter);
    }

    protected void registerBroadcast() {
        receiver = new ExchangeCodeLoginReceiver(this);
        registerActions(receiver, "loginSuccessAction", "exitLoginAction");
    }
    
  
    /**
     * Created along with the activity instance, before any lifecycle method runs.
     */
    PreviewListener listener = new ExchangeCodeCloseListener(this);
}
