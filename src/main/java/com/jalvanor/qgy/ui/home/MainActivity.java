/*
 * Hosts the app's main screen as four tabs in a FragmentTabHost, each with a badge-capable tab
 * button. initView builds the tabs in a fixed order and registers a chat message listener, which
 * onDestroy removes. initData may show a full-screen guide dialog, may post message 1 to mHandler,
 * and starts the popup coupon request. The static tab button list lets switchTab set badges from
 * outside an instance. fetchHomePopupCoupons resets the vouchers list, and showRedPackageDialog
 * later shows it in a dialog.
 */
package com.jalvanor.qgy.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.Toast;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.ActivityStack;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConstants;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.entity.HomeindexPopupCoupon;
import com.jalvanor.qgy.http.ApiRequests;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.dynamic.DynamicDetailActivity;
import com.jalvanor.qgy.ui.dynamic.DynamicFragment;
import com.jalvanor.qgy.ui.gamecenter.HomeFragment;
import com.jalvanor.qgy.ui.gamecenter.IntegralStoreFragment;
import com.jalvanor.qgy.ui.gamecenter.PersonalCenterFragment;
import com.jalvanor.qgy.ui.adapter.VoucherAdapter;
import com.jalvanor.qgy.ui.my.RedPackageListActivity;
import com.jalvanor.qgy.ui.sign.SignLinearLayoutManager;
import com.jalvanor.qgy.utils.AppPreferences;
import com.g.tabs.TabButton;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements TabHost.OnTabChangeListener {

    private FragmentTabHost tabHost;
    /**
     * Filled in initView, and its length of 4 drives the tab loop, so tabIconResIds, tabLabels and
     * tabTags must hold at least as many entries, matched by index.
     */
    private Class[] tabClasses = new Class[4];
    private int[] tabIconResIds = {R.drawable.tab_button_home_bg, R.drawable.tab_button_game_bg,
            R.drawable.tab_button_show_bg,R.drawable.tab_button_mine_bg};
    private String[] tabLabels = {"首页", "积分商城", "奇G秀","我的"};
    private String[] tabTags = {"home", "shop", "circle","mine"};
    private EMMessageListener messageListener;
    private String userId;
    /**
     * Starts at 0, so the first back press always exceeds the 2000 ms window and only shows the
     * toast.
     */
    private long lastBackPressTime ;
    /**
     * Filled in tab order by createTabView, so position i holds the button of tab i; it is static,
     * which lets switchTab reach it without an instance.
     */
    private static List<TabButton> tabItemViews = new ArrayList<TabButton>();

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_main);
        ActivityStack.getInstance().push(this);

        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must run before any addTab; each tab's fragment is placed in the real_tab_content
        // container.
        tabHost.setup(this, getSupportFragmentManager(), R.id.real_tab_content);
        tabHost.getTabWidget().setDividerDrawable(null);
        tabHost.getTabWidget().setShowDividers(TabWidget.SHOW_DIVIDER_NONE);
        tabHost.setOnTabChangedListener(this);

        tabClasses[0] = HomeFragment.class;
        tabClasses[1] = IntegralStoreFragment.class;
        tabClasses[2] = DynamicFragment.class;
        tabClasses[3] = PersonalCenterFragment.class;

        // The list is static and outlives this instance, so without clearing it a recreated
        // activity would add four more buttons after the old ones, and switchTab indices would hit
        // the old views.
        tabItemViews.clear();
        // Tab i joins tag i, the button from createTabView(i) and fragment class i, with no
        // arguments bundle.
        for (int i = 0, len = tabClasses.length; i < len; i++) {
            // Create tab item.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTags[i]).setIndicator(createTabView(i));
            // Add tab and related content.
            tabHost.addTab(tabSpec, tabClasses[i], null);
        }
        // Registered once per initView; onDestroy removes this same listener instance.
        registerMessageListener();
    }

    @Override
    protected void initData() {
        // An empty or null stored value is what triggers the guide dialog below.
        userId = AppPreferences.getInstance().getFirstIn(MyApplication.instance);
        if (TextUtils.isEmpty(userId)) {
            showGuideDialog();
        }
        if (AppPreferences.getInstance().getHaveMessage(this)) {
            // Message what=1 is handled by the MainHandlerCallback given to mHandler.
            mHandler.sendEmptyMessage(1);
        }
        // Each call replaces vouchers with a new empty list before the request goes out.
        fetchHomePopupCoupons();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initBar() {

    }

    private void showGuideDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        // Not cancelable, so back or outside taps do nothing and only the my_know_iv click
        // listener closes it.
        dialog.setCancelable(false);
        dialog.show();
        // The content and full-screen size are set on the window after show().
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_guid_layout);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView iv = (ImageView) window.findViewById(R.id.my_know_iv);
        iv.setOnClickListener(new DismissDialogListener(this, dialog));
    }

    @Override
    public void onTabChanged(String tabId) {
    }

    /***
     * 生成标签view
     */
    private View createTabView(int index) {
        TabButton tabButton = new TabButton(this);
        tabButton.setLabelText(tabLabels[index]);
        tabButton.setTabIconResource(tabIconResIds[index]);
        tabButton.setTabIndicatorResource(R.color.red_color);
        // Buttons are added in creation order, which keeps list position equal to tab index.
        tabItemViews.add(tabButton);
        return tabButton;
    }

    /**
     * A field initializer, so the handler exists before initView and initData run.
     */
    Handler mHandler = new Handler(new MainHandlerCallback(this));

    public void selectTab(int index) {
        // Simulates a tap on the tab view, so the switch goes through the normal tab widget path;
        // index must be a valid tab position, 0 to 3.
        tabHost.getTabWidget().getChildTabViewAt(index).performClick();
    }

    /**
     * 切换到我的界面
     */
    public void lookRedPackage() {
        // Position 3 is the PersonalCenterFragment tab, tagged "mine".
        selectTab(3);
    }

    /*
     *  调用红包列表界面
     */
    public void openMyRedPackage() {
        Intent intent = new Intent(this, RedPackageListActivity.class);
        startActivity(intent);
    }

    public void switchToTab(int index) {
        selectTab(index);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // E.g. a press at t shows the toast and records t; a press at t+1500 gives 1500, not
            // over 2000, so restartApp runs; a press at t+2500 shows the toast again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ActivityStack.getInstance().restartApp(this);
            }
            // Returning true consumes back, so the default handling in super never sees it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销消息监听
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /**
     * index must be a valid position in tabItemViews; a count of -1 updates the badge but leaves
     * AppConstants.hasUnreadChat unchanged.
     */
    public static void switchTab(int index, int count) {
        // E.g. switchTab(2, 5) puts a badge of 5 on the third button and sets hasUnreadChat.
        tabItemViews.get(index).setBadgeCount(count);
        if (count != -1) {
            AppConstants.hasUnreadChat = true;
        }
    }

    List<HomeindexPopupCoupon.Voucher> vouchers;

    public void fetchHomePopupCoupons() {
        vouchers = new ArrayList<HomeindexPopupCoupon.Voucher>();
        ApiRequests.getHomePopupCoupon(new CouponResponseListener(this));
    }

    /**
     * 注册消息监听
     */
    private void registerMessageListener() {
        messageListener = new ChatMessageListener(this);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

   final void updateStatusComment(String dynamicId, int dynamicCommentNum)  {
        // Receivers must register for this exact action string on LocalBroadcastManager.
        Intent intent = new Intent("action_send_update_comment_num_to_list");
        if (intent != null) {
            intent.putExtra(DynamicDetailActivity.EXTRA_STATUS_ID, dynamicId);
            intent.putExtra(DynamicDetailActivity.EXTRA_NUM, dynamicCommentNum);
            // The flag is set before the broadcast is sent.
            AppConstants.hasUnreadChat = true;
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

   final void showRedPackageDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_show_red_pag);
        // Width is 90% of AppState.screenWidth, truncated by the cast; 1080 gives 972 px.
        window.setLayout((int) (AppState.screenWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView iv_close = (ImageView) window.findViewById(R.id.iv_close);
        RecyclerView rv_weal = (RecyclerView) window.findViewById(R.id.rv_weal);
        VoucherAdapter voucherAdapter = new VoucherAdapter(this);
        SignLinearLayoutManager linearLayoutManager = new SignLinearLayoutManager(this);
        // Binds whatever vouchers list fetchHomePopupCoupons last created.
        voucherAdapter.setData(vouchers);
        rv_weal.setLayoutManager(linearLayoutManager);
        rv_weal.setAdapter(voucherAdapter);
        // Since the dialog is not cancelable, the close icon is the only way to dismiss it.
        iv_close.setOnClickListener(new DialogDismissListener(this, dialog));
    }
}
