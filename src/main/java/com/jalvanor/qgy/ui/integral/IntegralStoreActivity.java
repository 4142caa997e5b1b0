/*
 * Runs the points store home screen. A header with the user's avatar, points and entry links, a
 * banner carousel, a category grid and a three-tab filter menu sit above a paged goods list with
 * pull-to-refresh and load-more. initData refreshes the login state first, so the token field is
 * set before home data, the classification list and the first goods page are requested. Responses
 * arrive through callback objects built with this activity, and buildClassifyMenu,
 * buildGridAdapter and showInitialSlides turn loaded data into views. The classify menu header
 * scrolls with the list, and onScroll shows the fixed dropDownLayout once that header reaches the
 * top.
 */
package com.jalvanor.qgy.ui.integral;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.config.AppConstants;
import com.jalvanor.qgy.entity.IntegralClassifyDataEntity;
import com.jalvanor.qgy.entity.IntegralSearchResultEntity;
import com.jalvanor.qgy.entity.IntegralStoreHomeEntity;
import com.jalvanor.qgy.entity.PersonalCenterData;
import com.jalvanor.qgy.entity.SlideInfo;
import com.jalvanor.qgy.a.ImageUtils;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.IntegralHomeApi;
import com.jalvanor.qgy.service.api.MemberApi;
import com.jalvanor.qgy.ui.adapter.CycleViewPager;
import com.jalvanor.qgy.ui.adapter.GirdDropDownAdapter;
import com.jalvanor.qgy.ui.adapter.IntegralSearchResultAdapter;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.ui.my.PersonalInfoActivity;
import com.jalvanor.qgy.ui.shoppingcar.ShoppingCarActivity;
import com.jalvanor.qgy.ui.webview.H5WebViewActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.ImageUtil;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.BaseListAdapter;
import com.jalvanor.qgy.widget.DropDownMenu;
import com.jalvanor.qgy.widget.MyOpenGridView;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城-------首页
 */
public class IntegralStoreActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    //头布局
    private EditText searchEdit;

    private ImageView personAvatarView;

    /**
     * refreshLoginState toggles these as a set: the login link shows only when logged out, and the
     * points count and exchange record link show only when logged in.
     */
    TextView loginText, integralCountText, exchangeRecordText;
    private TextView getIntegralText;

    private MyOpenGridView homeGridView;

    //ListView
    ListView listView;
    /**
     * onClick reads its item count to decide whether a spacer footer is needed, so it must be set
     * before any menu tab is tapped.
     */
    IntegralSearchResultAdapter homeListAdapter;
    List<IntegralSearchResultEntity.DataBean.GoodsListBean> goodsList = new ArrayList<>();
    CycleViewPager cycleViewPager;
    private LinearLayout dropDownLayout;
    DropDownMenu dropDownMenu;
    private TextView toTopButton;
    /**
     * Spacer footer. It stays null until the first menu-tab tap made while the list holds fewer
     * than 5 goods, and it is created at most once.
     */
    TextView textView;

    private Button shoppingCarButton;

    LoadMoreListViewContainer mLoadMoreListViewContainer;
    Dialog mLoadingDialog;
    PtrClassicFrameLayout mPtrFrameLayout;

    //筛选数据
    IntegralHomeApi integralService = new IntegralHomeApi();
    IntegralGridAdapter gridAdapter;
    /**
     * Filter values passed in this order to searchGoods. All three start empty.
     */
    String filterFirst = "", filterSecond = "", filterThird = "";
    private LinearLayout classifyMenuView;
    List<IntegralClassifyDataEntity.DataBean.SortListBean> sortList;
    GirdDropDownAdapter firstMenuAdapter, secondMenuAdapter, thirdMenuAdapter;
    IntegralClassifyDataEntity.DataBean.SortListBean firstSortBean, secondSortBean, thirdSortBean;
    /**
     * Sub-items of the first three sort groups. buildClassifyMenu sets them, and both it and
     * buildGridAdapter read them.
     */
    List<IntegralClassifyDataEntity.DataBean.SortListBean.SubItemsBean> firstSubItems, secondSubItems, thirdSubItems;
    /**
     * Created once and only appended to, so it grows with each buildGridAdapter call.
     */
    private ArrayList<IntegralClassifyDataEntity.DataBean.SortListBean.SubItemsBean> gridItemList;
    /**
     * Set by refreshLoginState in the logged-in branch and sent with the home and goods-list
     * requests.
     */
    private String token = "";
    TextView menuTab0, menuTab1, menuTab2;

    boolean loggedIn;
    /**
     * Page number sent to searchGoods. It starts at 1, and loadGoodsList sends whatever value it
     * holds at the time.
     */
    int pageNum = 1;
    List<PersonalCenterData> personalCenterList;
    List<IntegralStoreHomeEntity.DataBean.InitialListBean> initialList;
    private View backView;

    @Override
    protected void initView() {
        this.setMyContentView(R.layout.activity_integral_store);

        // Both layouts are inflated without a parent because they are attached to the list as
        // header views further down.
        View headerView = LayoutInflater.from(this).inflate(R.layout.activity_integral_header_view, null);
        classifyMenuView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.integral_classify_menu, null);
        toTopButton = (TextView) findViewById(R.id.to_top_btn_integral);
        // Starts semi-transparent and hidden. onScroll shows it once the first visible position
        // reaches 6.
        toTopButton.setAlpha(.6f);
        toTopButton.setVisibility(View.GONE);
        shoppingCarButton = (Button) findViewById(R.id.btn_shopping_car);
        backView = findViewById(R.id.bar_left_layout1_back);
        //搜索栏
        searchEdit = (EditText) findViewById(R.id.search_edit_integral_store);
        // Not focusable, so a tap never brings up the keyboard here. onClick opens
        // IntegralSearchActivity instead.
        searchEdit.setFocusable(false);
        //轮播
        cycleViewPager = (CycleViewPager) getSupportFragmentManager().findFragmentById(R.id.cycle_viewpager_integral_store);
        dropDownMenu = (DropDownMenu) findViewById(R.id.drop_down_menu);
        dropDownLayout = (LinearLayout) findViewById(R.id.layout_drop_down_menu);

        //头像
        personAvatarView = (ImageView) headerView.findViewById(R.id.iv_integral_store_person);
        getIntegralText = (TextView) headerView.findViewById(R.id.tv_integral_store_getqidou);
        //积分
        integralCountText = (TextView) headerView.findViewById(R.id.integral_count_personal);
        exchangeRecordText = (TextView) headerView.findViewById(R.id.tv_exchange_record_it_home);
        loginText = (TextView) headerView.findViewById(R.id.tv_login_store_act);

        homeGridView = (MyOpenGridView) headerView.findViewById(R.id.gv_integral_store_home);

        listView = (ListView) findViewById(R.id.listview_integral_store);
        //添加头布局和菜单布局
        listView.addHeaderView(headerView);
        // Added after headerView, so the classify menu becomes list position 1. The tab clicks
        // scroll to that position, and onScroll checks it as child 1.
        listView.addHeaderView(classifyMenuView);
        //下拉刷新与加载更多
        mLoadMoreListViewContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container_integral_store);
        mPtrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame_integral_store);
        // Hands the load-more container, the pull-to-refresh frame and the list, with both headers
        // already attached, to the base class together with a refresh task and a reload runnable
        // that each hold this activity.
        initRefresh(mLoadMoreListViewContainer, mPtrFrameLayout, listView, new StoreRefreshTask(this), new ReloadRunnable(this));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads the login state when the screen returns, so the header follows a login made
        // elsewhere. Home data and the goods list are not reloaded here.
        loggedIn = refreshLoginState();

    }

    @Override
    protected void initData() {
        //数据初始化
        loggedIn = refreshLoginState();
        // The login refresh comes first because it fills the token field, which this request uses
        // and loadGoodsList reads.
        loadHomeData(token);
        loadSortList();
        // The loading dialog is shown just before the first goods page is requested.
        mLoadingDialog = DialogUtils.showLoadingDialog(this);
        mLoadingDialog.show();
        loadGoodsList("1");//商品列表

    }


    @Override
    protected void initBar() {
        hideMyActionBar();
    }

    @Override
    @TargetApi(23)
    protected void setListener() {
        backView.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
        exchangeRecordText.setOnClickListener(this);
        loginText.setOnClickListener(this);
        getIntegralText.setOnClickListener(this);
        toTopButton.setOnClickListener(this);
        shoppingCarButton.setOnClickListener(this);
        homeGridView.setOnItemClickListener(gridItemClickListener);
        listView.setOnItemClickListener(listItemClickListener);
        mLoadMoreListViewContainer.setOnScrollListener(this);
        // The tab views live inside the classify menu header inflated in initView, so they are
        // looked up through classifyMenuView.
        menuTab0 = (TextView) classifyMenuView.findViewById(R.id.head_menulist_0);
        menuTab1 = (TextView) classifyMenuView.findViewById(R.id.head_menulist_1);
        menuTab2 = (TextView) classifyMenuView.findViewById(R.id.head_menulist_2);
        menuTab0.setOnClickListener(this);
        menuTab1.setOnClickListener(this);
        menuTab2.setOnClickListener(this);

    }

    //加载数据
    final void loadGoodsList(String color) {
        // A fresh IntegralHomeApi is created on each call, and the field with the same name is not
        // used here.
        IntegralHomeApi integralService = new IntegralHomeApi();
        String city = AppPreferences.getInstance().getSelectedCity(MyApplication.instance);
        // Stored longitude and latitude are turned into strings with String.valueOf before
        // sending.
        String lon = String.valueOf(AppPreferences.getInstance().getLonPosition(MyApplication.instance));
        String lat = String.valueOf(AppPreferences.getInstance().getLatPosition(MyApplication.instance));

        // Sends the three filters, an empty fourth argument, the token, the current pageNum, the
        // city and the position. The color argument is passed only to the callback.
        integralService.searchGoods(filterFirst, filterSecond, filterThird, "", token, pageNum, city, lon, lat, new GoodsListCallback(this, color));
    }

    //刷新登录状态
    private boolean refreshLoginState() {
        // Starts true and becomes false only in the logged-out branch. A stored login state of 1
        // means logged in, and any other value counts as logged out.
        boolean loginState = true;
        if (AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1) {
            //已经登录
            String avatarUrl = AppPreferences.getInstance().getUserHeadPortrait(MyApplication.instance);
            // The avatar is requested at 70 units scaled to pixels by AppCommonUtils.scaleToPx.
            ImageUtil.displayImageWithSize(personAvatarView, avatarUrl, AppCommonUtils.scaleToPx(70.0f));
            exchangeRecordText.setVisibility(View.VISIBLE);
            loginText.setVisibility(View.GONE);
            integralCountText.setVisibility(View.VISIBLE);
            token = AppPreferences.getInstance().getToken(MyApplication.instance);

            // The personal-center request is made only when a token is stored. With an empty
            // token, the logged-in views are still shown.
            if (!TextUtils.isEmpty(token)) {
                MemberApi.getPersonalCenter(userInfoCallback);
            }

        } else {
            integralCountText.setVisibility(View.GONE);
            exchangeRecordText.setVisibility(View.GONE);
            loginText.setVisibility(View.VISIBLE);
            loginState = false;

        }
        return loginState;
    }

    /**
     * Built as a field initializer, so it exists before any lifecycle method calls
     * refreshLoginState.
     */
    BaseRequest.ResponseListener userInfoCallback = new PersonCenterCallback(this);

    @Override
    public void onClick(View view) {
        // The login state is read once per click and shared by the cases that branch on it.
        int loginState = AppPreferences.getInstance().getLoginState(MyApplication.instance);
        // The drop-down menu's first child is taken as its tab row. The tab text views are at
        // indexes 0, 2 and 4 of that row.
        LinearLayout linearLayout = (LinearLayout) dropDownMenu.getChildAt(0);
        switch (view.getId()) {
            case R.id.bar_left_layout1_back:
                finish();
                break;
            case R.id.tv_login_store_act:
                AppCommonUtils.startActivityWithBundle(this, null, LoginActivity.class);
                break;
            case R.id.tv_exchange_record_it_home:
                AppCommonUtils.startActivityWithBundle(this, new Bundle(), IntegralRecordListActivity.class);
                break;
            case R.id.iv_integral_store_person:
                if (loginState == 1) {
                    Intent intent = new Intent(this, PersonalInfoActivity.class);
                    startActivityForResult(intent, 4);
                } else {
                    AppCommonUtils.startActivityWithBundle(this, null, LoginActivity.class);
                }
                break;
            case R.id.tv_integral_store_getqidou:
                Bundle bundle = new Bundle();
                // This local token hides the field. It stays null when logged out, and Java string
                // concatenation then writes the text null into the URL.
                String token = null;
                if (loginState == 1) {
                    token = AppPreferences.getInstance().getToken(MyApplication.instance);
                }
                String url = AppConfig.staticBaseUrl + "step2/index.html?token=" + token + "&app=android";
                bundle.putString(AppConstants.CONTENT, url);
                AppCommonUtils.startActivityWithBundle(this, bundle, H5WebViewActivity.class);
                break;
            case R.id.search_edit_integral_store:
                startActivity(new Intent(this, IntegralSearchActivity.class));
                break;
            case R.id.to_top_btn_integral:
                scrollListTo(0);
                break;
            case R.id.head_menulist_0://第一筛选选项
                //listView 添加脚View ,原因是商品条目不够固定tab不会固定在顶部，这时只需要头布局的高度就可以实现tab
                if (homeListAdapter.getCount() < 5) {
                    // The spacer's height is the menu header's top offset plus 30 pixels. For
                    // example, a menu top of 400 gives a 430-pixel footer, added as not
                    // selectable.
                    if (textView == null) {
                        textView = new TextView(this);
                        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, classifyMenuView.getTop() + 30));
                        listView.addFooterView(textView, null, false);
                    }
                }
                // Position 1 is the classify menu header, so this brings it flush with the list
                // top, where onScroll shows the fixed menu. switchTab then opens the first tab.
                listView.smoothScrollToPositionFromTop(1, 0);
                TextView tv0 = (TextView) linearLayout.getChildAt(0);
                dropDownMenu.switchTab(tv0);
                break;
            case R.id.head_menulist_1:
                if (homeListAdapter.getCount() < 5) {
                    if (textView == null) {
                        textView = new TextView(this);
                        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, classifyMenuView.getTop() + 30));
                        listView.addFooterView(textView, null, false);
                    }
                }
                listView.smoothScrollToPositionFromTop(1, 0);
                // Same spacer and scroll as the first tab. This case opens the tab view at index 2
                // of the tab row.
                TextView tv =(TextView) linearLayout.getChildAt(2);
                dropDownMenu.switchTab(tv);
                break;
            case R.id.head_menulist_2:
                if (homeListAdapter.getCount() < 5) {
                    if (textView == null) {
                        textView = new TextView(this);
                        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, classifyMenuView.getTop() + 30));
                        listView.addFooterView(textView, null, false);
                    }
                }
                listView.smoothScrollToPositionFromTop(1, 0);
                // Same spacer and scroll again. This case opens the tab view at index 4.
                TextView tv1 = (TextView) linearLayout.getChildAt(4);
                dropDownMenu.switchTab(tv1);
                break;
            case R.id.btn_shopping_car:
                // The shopping cart needs a login. Otherwise the login screen opens.
                if (loginState == 1) {
                    AppCommonUtils.startActivityWithBundle(this, null, ShoppingCarActivity.class);
                } else {
                    AppCommonUtils.startActivityWithBundle(this, null, LoginActivity.class);
                }
                break;
        }
    }


    //scrollListTo滚到哪里
    private void scrollListTo(int position) {
        // Both branches end at the top for the only caller here, which passes 0. Newer releases
        // take touch focus and smooth-scroll to row 0, while older ones jump with setSelection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            listView.requestFocusFromTouch();
            //scrollTo顶
            listView.smoothScrollToPositionFromTop(0, 0);
        } else {
            listView.setSelection(position);
        }
    }

    /**
     * Grid cells for category items. It inflates home_gridview_item only when no recycled view is
     * supplied, then finds the image and text views through findView.
     */
    class IntegralGridAdapter extends BaseListAdapter<IntegralClassifyDataEntity.DataBean.SortListBean.SubItemsBean> {

        IntegralGridAdapter(List<IntegralClassifyDataEntity.DataBean.SortListBean.SubItemsBean> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.home_gridview_item, parent, false);
            }
            ImageView imageView = (ImageView) findView(convertView, R.id.item_iv);
            TextView textView = (TextView) findView(convertView, R.id.item_tv);

            IntegralClassifyDataEntity.DataBean.SortListBean.SubItemsBean subItemsBean = getItem(position) == null ? null : getItem(position);
            if (subItemsBean != null) {
                // Only items with superIndex 0 have their image and name bound. Any other item
                // returns the view as it was inflated or recycled.
                if (subItemsBean.getSuperIndex() == 0) {
                    String url = subItemsBean.getItemImgUrl();
                    // The Universal Image Loader singleton must already be initialised before any
                    // cell is drawn.
                    ImageLoader.getInstance().displayImage(url, imageView);
                    textView.setText(subItemsBean.getItemName());
                }
            }
            return convertView;
        }
    }


    /**
     * Both listeners are created at construction and hold this activity.
     */
    private AdapterView.OnItemClickListener gridItemClickListener = new ClassifyItemClickListener(this);
    AdapterView.OnItemClickListener listItemClickListener = new GoodsItemClickListener(this);


    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    /**
     * i is the first visible position. While it is 0, child 1 is the menu header, and getTop() ==
     * -classifyMenuView.getTop() holds only when both values are 0. The fixed menu therefore shows
     * exactly when the header touches the list top: a header 120 pixels down keeps it hidden. Once
     * i passes 0 it stays shown. Nothing changes while fewer than two children are laid out.
     */
    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        //第二个子view ,也就是菜单布局onScroll回来一直不为null
        if (absListView.getChildAt(1) != null) {
            //以下情况都会触发此事件：上下滑动tab布局,top向上滚出屏幕,全部不显示... onScroll这一方法应该这么理解，被滑动的位置为最玩不起的位置，会不停的改变，要根据具体事件来判断
            if (absListView.getChildAt(1).getTop() == -classifyMenuView.getTop() || i > 0) {
                dropDownLayout.setVisibility(View.VISIBLE);
            } else {
                //tab退出屏幕
                dropDownLayout.setVisibility(View.GONE);
            }
            // Positions 0 and 1 are the headers, so position 6 being first visible means the fifth
            // goods row is at the top.
            if (i >= 6) {
                toTopButton.setVisibility(View.VISIBLE);
            } else {
                toTopButton.setVisibility(View.GONE);
            }
        }

    }


    private void loadHomeData(String token) {
        // Uses the shared integralService field, and the callback receives this activity.
        integralService.queryHomeIndex(token, new StoreHomeCallback(this));
    }

    /**
     * Copies image URL, link, uuid and title from each initial-list entry into a SlideInfo,
     * keeping order. A null list is logged and yields an empty slide list, which showCycleSlides
     * ignores, so the carousel is left as it was.
     */
    public void showInitialSlides(List<IntegralStoreHomeEntity.DataBean.InitialListBean> initialList) {
        List<SlideInfo> infoList = new ArrayList<SlideInfo>();
        if (initialList != null) {
            for (IntegralStoreHomeEntity.DataBean.InitialListBean activityDto : initialList) {
                SlideInfo info = new SlideInfo();
                info.setUrl(activityDto.getImageUrl());
                info.setHtmlUrl(activityDto.getHtmlUrl());
                info.setId(activityDto.getUuid());
                info.setContent(activityDto.getTitle());
                infoList.add(info);
            }
        } else {
            Log.i("TAG", "mInitialList:null");
        }
        showCycleSlides(infoList);
    }

    private CycleViewPager.CycleSlideClickListener cycleViewPagerListener = new BannerClickListener(this);

    public void showCycleSlides(List<SlideInfo> fragments) {
        // Null and empty lists both count as zero and return before the pager is touched.
        int count = fragments == null ? 0 : fragments.size();
        if (count == 0)
            return;
        List<ImageView> views = new ArrayList<ImageView>();
        //如果只有一张图，那么就关闭无限轮播
        if (count == 1) {
            // A single slide gets one view, with looping and autoplay turned off.
            views.add(ImageUtils.createImageView(this, fragments.get(fragments.size() - 1).getUrl()));
            cycleViewPager.setLoop(false);
            cycleViewPager.setData(views, fragments, cycleViewPagerListener);
            cycleViewPager.setAutoPlay(false);
        } else {
            // Several slides are padded for looping: the last image first, then every image in
            // order, then the first one again. Slides A, B, C give five views C, A, B, C, A, while
            // the SlideInfo list stays at three entries.
            views.add(ImageUtils.createImageView(this, fragments.get(fragments.size() - 1).getUrl()));
            for (int i = 0; i < fragments.size(); i++) {
                views.add(ImageUtils.createImageView(this, fragments.get(i).getUrl()));
            }
            // 首尾各多加一张图，用于无限轮播
            views.add(ImageUtils.createImageView(this, fragments.get(0).getUrl()));
            cycleViewPager.setLoop(true);
            cycleViewPager.setData(views, fragments, cycleViewPagerListener);
            cycleViewPager.setAutoPlay(true);
            // The interval of 3000 and the bottom-centred indicator are set only in the looping
            // case.
            cycleViewPager.setInterval(3000);
            cycleViewPager.setIndicatorBottomCenter();
        }
    }

    /**
     * Titles, names and ids for the three drop-down tabs. Each names list is index-aligned with
     * its ids list, and all of them are only appended to, so each call adds to what earlier calls
     * left.
     */
    ArrayList<String> menuTitles = new ArrayList<>(), firstNames = new ArrayList<>(), secondNames = new ArrayList<>(),
            thirdNames = new ArrayList<>(), firstIds = new ArrayList<>(), secondIds = new ArrayList<>(), thirdIds = new ArrayList<>();

    private void loadSortList() {
        //加载菜单
        integralService.queryClassifyList(new ClassifyDataCallback(this));
    }

    //显示筛选栏
    final void buildClassifyMenu() {

        //判空
        if (sortList != null) {
            // Entries 0, 1 and 2 become the first, second and third groups. Every entry, including
            // any beyond the third, adds a title.
            for (int i = 0; i < sortList.size(); i++) {
                if (i == 0) {
                    firstSortBean = sortList.get(i);
                    firstSubItems = firstSortBean.getSubItems();
                }
                if (i == 1) {
                    secondSortBean = sortList.get(i);
                    secondSubItems = secondSortBean.getSubItems();
                }
                if (i == 2) {

                    thirdSortBean = sortList.get(i);
                    thirdSubItems = thirdSortBean.getSubItems();
                }
                menuTitles.add(sortList.get(i).getItemName());

            }
        }

        // All three sub-item lists are read without a null check. sortList must have held at least
        // three groups with non-null sub-items before this runs.
        for (int i = 0; i < firstSubItems.size(); i++) {
            firstIds.add(firstSubItems.get(i).getItemId());
            firstNames.add(firstSubItems.get(i).getItemName());

        }
        for (int i = 0; i < secondSubItems.size(); i++) {
            secondIds.add(secondSubItems.get(i).getItemId());
            secondNames.add(secondSubItems.get(i).getItemName());

        }
        for (int i = 0; i < thirdSubItems.size(); i++) {
            thirdIds.add(thirdSubItems.get(i).getItemId());
            thirdNames.add(thirdSubItems.get(i).getItemName());

        }
        //创建ListView视图
        final ListView firstListView = new ListView(this);
        //创建适配器
        firstMenuAdapter = new GirdDropDownAdapter(this, firstNames);
        firstListView.setDivider(new ColorDrawable(Color.GRAY));
        // See dpToPx for how 0.3 dp becomes a whole pixel height.
        firstListView.setDividerHeight(dpToPx(0.3f));
        firstListView.setAdapter(firstMenuAdapter);

        final ListView secondListView = new ListView(this);
        secondMenuAdapter = new GirdDropDownAdapter(this, secondNames);
        secondListView.setDivider(new ColorDrawable(Color.GRAY));
        secondListView.setDividerHeight(dpToPx(0.3f));
        secondListView.setAdapter(secondMenuAdapter);

        final ListView thirdListView = new ListView(this);
        thirdMenuAdapter = new GirdDropDownAdapter(this, thirdNames);
        thirdListView.setDivider(new ColorDrawable(Color.GRAY));
        thirdListView.setDividerHeight(dpToPx(0.3f));
        thirdListView.setAdapter(thirdMenuAdapter);


        //init popupViews
        ArrayList<ListView> popupViews = new ArrayList<>();
        // The lists are added in tab order, matching menuTitles by index.
        popupViews.add(firstListView);
        popupViews.add(secondListView);
        popupViews.add(thirdListView);

        //初始化下拉菜单
        dropDownMenu.setDropDownViews(menuTitles, popupViews);
        //添加items监听
        firstListView.setOnItemClickListener(firstMenuClickListener);
        // Each tab's list has its own listener object built with this activity.
        secondListView.setOnItemClickListener(secondMenuClickListener);
        thirdListView.setOnItemClickListener(thirdMenuClickListener);
    }

    //第一个菜单
    AdapterView.OnItemClickListener firstMenuClickListener = new StoreTabItemClickListener(this);
    //第二个菜单
    AdapterView.OnItemClickListener secondMenuClickListener = new StoreTabClickListener(this);
    //第三个菜单
    AdapterView.OnItemClickListener thirdMenuClickListener = new FilterItemClickListener(this);


    //构建表格Adapter
    final void buildGridAdapter() {
        // Made once. Later calls append to the same list, and a new adapter wraps it.
        if (gridItemList == null) {
            gridItemList = new ArrayList<>();
        }

        if (firstSubItems != null) {
            for (IntegralClassifyDataEntity.DataBean.SortListBean.SubItemsBean subItemsBean : firstSubItems) {
                // Skips items whose id is the string 0 and items whose index is 0. For example,
                // ids 0, 5 and 7 with indexes 0, 0 and 2 leave only the id 7 item.
                if (!"0".equals(subItemsBean.getItemId())) {
                    if (subItemsBean.getIndex() != 0) {
                        gridItemList.add(subItemsBean);
                    }
                }
            }
        }

        // The adapter receives the application context rather than the activity.
        gridAdapter = new IntegralGridAdapter(gridItemList, getApplicationContext());
        homeGridView.setAdapter(gridAdapter);

    }

    /**
     * Adds 0.5 before truncating, which rounds positive results to the nearest pixel. For example,
     * 0.3 dp at density 3.0 is 0.9, plus 0.5 gives 1.4, which truncates to 1.
     */
    public int dpToPx(float dp) {
        return (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                        .getDisplayMetrics()) + 0.5);
    }


}
