/*
 * Shows the user's orders in a three-page ViewPager under a tab indicator, with one
 * MyOrderListFragment per order status: all, waiting payment and paid. initView builds the tabs,
 * the fragments and the adapter, then registers a broadcast receiver. initData reads the optional
 * "orderType" extra, then loads and selects the matching page. Tab switches arrive through the
 * PreviewListener onChanged callback. A successful result for request code 0, and every onResume,
 * reload the first page of whichever tab is selected.
 */
package com.jalvanor.qgy.ui.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.constant.OrderStatus;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.gamecenter.MyOrderListFragment;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.widget.ViewPagerSelectIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyOrderActivity extends BaseActivity implements PreviewListener {
    /**
     * Array order fixes the index used everywhere else: 0 is all, 1 is waiting payment, 2 is paid.
     */
    String[] tabTitles = new String[]{
            OrderStatus.All.getName(),
            OrderStatus.WAIT_PAYMENT.getName(),
            OrderStatus.PAID.getName()
    };
    /**
     * Filled with one fragment per title in setupTabsAndAdapter, so the get(0) to get(2) calls
     * elsewhere only work after initView.
     */
    List<MyOrderListFragment> fragments = new ArrayList<>();
    FragmentPagerAdapter pagerAdapter;
    private ViewPagerSelectIndicator tabIndicator;
    private ViewPager viewPager;
    private String orderType;
    protected BroadcastReceiver broadcastReceiver;

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_my_order);
        tabIndicator = (ViewPagerSelectIndicator) findViewById(R.id.viewpager_indicator);
        viewPager = (ViewPager) findViewById(R.id.vp_my_order);
        // Must run before selectInitialTab, which indexes fragments and binds the indicator to
        // this pager.
        setupTabsAndAdapter();
        // The receiver registered here is released in onDestroy.
        registerBroadcast();
    }

    private void setupTabsAndAdapter() {
        int tabCount = tabTitles.length;
        tabIndicator.setTabCount(tabCount);
        tabIndicator.setTabItemTitles(Arrays.asList(tabTitles));
        for (int i = 0; i < tabCount; i++) {
            MyOrderListFragment fragment = new MyOrderListFragment();
            fragments.add(fragment);
        }
        pagerAdapter = new MyOrderPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Example: an orderType equal to the waiting-payment type loads fragment 1 and binds the
     * indicator at index 1. A non-empty value that matches no status loads nothing and never calls
     * setViewPager.
     */
    private void selectInitialTab() {
        // 刷新选中页面
        if (!TextUtils.isEmpty(orderType)) {
            if (OrderStatus.All.getType().equals(orderType)) {
                fragments.get(0).loadOrders(OrderStatus.All.getType(), this);
                tabIndicator.setViewPager(viewPager, 0);
            } else if (OrderStatus.WAIT_PAYMENT.getType().equals(orderType)) {
                fragments.get(1).loadOrders(OrderStatus.WAIT_PAYMENT.getType(), this);
                tabIndicator.setViewPager(viewPager, 1);
            } else if (OrderStatus.PAID.getType().equals(orderType)) {
                fragments.get(2).loadOrders(OrderStatus.PAID.getType(), this);
                tabIndicator.setViewPager(viewPager, 2);
            }
        } else {
            // A missing or empty extra falls back to the all-orders tab.
            fragments.get(0).loadOrders(OrderStatus.All.getType(), this);
            tabIndicator.setViewPager(viewPager, 0);
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // getString yields null when the key is absent, and selectInitialTab treats null
                // as empty.
                orderType = bundle.getString("orderType");
            }
        }
        selectInitialTab();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 together with RESULT_OK triggers a refresh; every other result is
        // ignored.
        if (requestCode == 0 && Activity.RESULT_OK == resultCode) {
            AppCommonUtils.showToast("返回刷新我的订单页面");
            refreshSelectedOrders();
        }
    }

    @Override
    protected void setListener() {
        tabIndicator.setCallback(this);
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(getString(R.string.wd_dd));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so that a receiver which was never created is not unregistered.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    // 切换不同类型的订单
    @Override
    public void onChanged() {
        // Passes the status type so the fragment knows which orders to fetch. An index outside 0
        // to 2 does nothing.
        if (tabIndicator.getSelectIndex() == 0) {
            fragments.get(0).loadOrders(OrderStatus.All.getType(), this);
        } else if (tabIndicator.getSelectIndex() == 1) {
            fragments.get(1).loadOrders(OrderStatus.WAIT_PAYMENT.getType(), this);
        } else if (tabIndicator.getSelectIndex() == 2) {
            fragments.get(2).loadOrders(OrderStatus.PAID.getType(), this);
        }
    }

    final void refreshSelectedOrders() {
        // Unlike onChanged, this passes no type and asks the selected fragment to reload from its
        // first page.
        if (tabIndicator.getSelectIndex() == 0) {
            fragments.get(0).loadFirstPage();
        } else if (tabIndicator.getSelectIndex() == 1) {
            fragments.get(1).loadFirstPage();
        } else if (tabIndicator.getSelectIndex() == 2) {
            fragments.get(2).loadFirstPage();
        }
    }

    protected void registerActionReceiver(BroadcastReceiver receiver, String... actions) {
        // One filter collects every action, so the single receiver gets all of them. With no
        // actions, the filter matches nothing.
        IntentFilter intentFilter = new IntentFilter();
        for (String action : actions) {
            intentFilter.addAction(action);
        }
        registerReceiver(receiver, intentFilter);
    }

    protected void registerBroadcast() {
        // The receiver gets this activity, and all five actions are routed to it.
        broadcastReceiver = new OrderRefreshReceiver(this);
        registerActionReceiver(broadcastReceiver,
                "applyRefundsAction",
                "payAction",
                "loginSuccessAction",
                "exitLoginAction", "save_coin_finish");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the selected tab's first page each time the activity returns to the foreground.
        refreshSelectedOrders();
    }
}
