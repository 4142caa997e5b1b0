/*
 * Runs the points-store screen: a banner, a login-dependent header with a category grid, a
 * three-column category drop-down and a paged goods list with pull-to-refresh and load-more.
 * initData is called once per fragment and fires the requests in order: login state and token
 * first, then store home data, categories and page 1 of goods. Helper listener and callback
 * classes each hold this fragment and write back into its package-visible fields: the filters,
 * pageNum, the category lists and the adapters. The list carries two headers, the header view at
 * position 0 and the classify menu at position 1; the tab scrolling and onScroll both depend on
 * that order.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.jalvanor.qgy.a.ImageUtils;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.config.AppConstants;
import com.jalvanor.qgy.entity.IntegralClassifyDataEntity;
import com.jalvanor.qgy.entity.IntegralSearchResultEntity;
import com.jalvanor.qgy.entity.IntegralStoreHomeEntity;
import com.jalvanor.qgy.entity.PersonalCenterData;
import com.jalvanor.qgy.entity.SlideInfo;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.IntegralHomeApi;
import com.jalvanor.qgy.service.api.MemberApi;
import com.jalvanor.qgy.ui.adapter.CycleViewPager;
import com.jalvanor.qgy.ui.adapter.GirdDropDownAdapter;
import com.jalvanor.qgy.ui.adapter.IntegralSearchResultAdapter;
import com.jalvanor.qgy.ui.home.MainActivity;
import com.jalvanor.qgy.ui.integral.IntegralRecordListActivity;
import com.jalvanor.qgy.ui.integral.IntegralSearchActivity;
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
 * 描述:  积分商场
 */
public class IntegralStoreFragment extends Fragment implements View.OnClickListener, AbsListView.OnScrollListener {
    private View contentView;
    /**
     * Found through the child fragment manager in initView, not with findViewById.
     */
    CycleViewPager bannerPager;
    DropDownMenu dropDownMenu;
    /* 下拉框布局 */
    private LinearLayout dropDownLayout;
    /**
     * Top-level categories from the server; setupClassifyMenu uses the first three as the
     * drop-down columns and every entry as a tab title.
     */
    List<IntegralClassifyDataEntity.DataBean.SortListBean> sortList;
    GirdDropDownAdapter firstLevelAdapter;
    GirdDropDownAdapter secondLevelAdapter;
    GirdDropDownAdapter thirdLevelAdapter;
    /* 商品分类view */
    private LinearLayout classifyMenuView;
    IntegralClassifyDataEntity.DataBean.SortListBean firstSort;
    IntegralClassifyDataEntity.DataBean.SortListBean secondSort;
    IntegralClassifyDataEntity.DataBean.SortListBean thirdSort;

    /**
     * Sub-items of the first, second and third top-level categories, kept from the last
     * setupClassifyMenu call.
     */
    List<IntegralClassifyDataEntity.DataBean.SortListBean.SubItemsBean> firstSubItems;
    List<IntegralClassifyDataEntity.DataBean.SortListBean.SubItemsBean> secondSubItems;
    List<IntegralClassifyDataEntity.DataBean.SortListBean.SubItemsBean> thirdSubItems;
    private View backLayout;
    private EditText searchEdit;
    TextView exchangeRecordView;
    private MyOpenGridView homeGrid;
    ListView listView;
    IntegralSearchResultAdapter listAdapter;
    TextView classifyTab0;
    TextView classifyTab1;
    TextView classifyTab2;
    /**
     * Only declared here; the personal-center callback holds this fragment and can write it.
     */
    List<PersonalCenterData> personalData;

    /**
     * Grid source list, created once and refilled on each setupHomeGrid call.
     */
    private ArrayList<IntegralClassifyDataEntity.DataBean.SortListBean.SubItemsBean> gridItems;
    private ImageView avatarView;
    TextView loginTextView;
    TextView integralCountView;
    GridItemAdapter gridAdapter;
    private TextView getQidouView;
    private TextView toTopButton;
    private Button shoppingCarButton;
    /**
     * Result of the last refreshLoginState call, refreshed on every onResume.
     */
    boolean loggedIn;
    List<IntegralStoreHomeEntity.DataBean.InitialListBean> bannerList;
    LoadMoreListViewContainer mLoadMoreListViewContainer;
    Dialog mLoadingDialog;
    PtrClassicFrameLayout mPtrFrameLayout;
    private View mView;
    //动态添加空视图
    TextView textView;


    IntegralHomeApi integralService = new IntegralHomeApi();
    List<IntegralSearchResultEntity.DataBean.GoodsListBean> searchResults = new ArrayList<>();
    /**
     * Goods filters sent with every loadGoodsList request; they start empty.
     */
    String filterSortId = "", filterItemId = "", filterKeyword = "";
    /**
     * Filled by refreshLoginState only while logged in, and sent with the home, goods and
     * personal-center requests.
     */
    private String token = "";
    /**
     * Page number for the next goods request; the refresher and the city-change path reset it to
     * 1.
     */
    int pageNum = 1;
    /**
     * 获取个人中心的数据
     */
    BaseRequest.ResponseListener loginCallback = new PersonCenterCallback(this);
    private CycleViewPager.CycleSlideClickListener bannerListener = new SlideClickListener(this);
    ArrayList<String> sortNames = new ArrayList<>();
    ArrayList<String> firstSubNames = new ArrayList<>();
    ArrayList<String> secondSubNames = new ArrayList<>();
    ArrayList<String> thirdSubNames = new ArrayList<>();

    /**
     * Id lists kept parallel to the name lists above, so index i in both describes the same
     * sub-item.
     */
    ArrayList<String> firstSubIds = new ArrayList<>();
    ArrayList<String> secondSubIds = new ArrayList<>();
    ArrayList<String> thirdSubIds = new ArrayList<>();
    private AdapterView.OnItemClickListener gridItemClickListener = new ClassifyItemClickListener(this);

    AdapterView.OnItemClickListener listItemClickListener = new SearchResultItemClickListener(this);

    /**
     * The three drop-down columns each get their own handler, attached in setupClassifyMenu.
     */
    AdapterView.OnItemClickListener firstMenuClickListener = new SortTabClickListener(this);


    AdapterView.OnItemClickListener secondMenuClickListener = new FilterTabClickListener(this);


    AdapterView.OnItemClickListener thirdMenuClickListener = new ExchangeTabClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so initView and initData run once per fragment. On later
        // calls the same view is detached from its old parent first, because a view can have only
        // one parent and adding it elsewhere would throw.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_integral_store, container, false);
            initView();
            initData();
        } else {
            ViewGroup currParent = (ViewGroup) mView.getParent();
            if (currParent != null) {
                currParent.removeView(mView);
            }
        }

        ((MainActivity) getActivity()).hideMyActionBar();

        return mView;
    }

    /**
     * Header order matters: headerView becomes list position 0 and classifyMenuView position 1,
     * which the tab clicks and onScroll rely on.
     */
    protected void initView() {
        // 视图初始化
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_integral_header_view, null);
        classifyMenuView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.integral_classify_menu, null);
        toTopButton = (TextView) mView.findViewById(R.id.to_top_btn_integral);
        toTopButton.setAlpha(0.6f);
        toTopButton.setVisibility(View.GONE);
        shoppingCarButton = (Button) mView.findViewById(R.id.btn_shopping_car);
        backLayout = mView.findViewById(R.id.bar_left_layout1_back);
        searchEdit = (EditText) mView.findViewById(R.id.search_edit_integral_store);
        // Not focusable, so a tap fires the click listener and opens the search screen instead of
        // the keyboard.
        searchEdit.setFocusable(false);

        // The banner is a fragment, so it is looked up through a fragment manager rather than in
        // mView: the child one, where a fragment inflated from this fragment's layout is added.
        bannerPager = (CycleViewPager) getChildFragmentManager().findFragmentById(R.id.cycle_viewpager_integral_store);
        dropDownMenu = (DropDownMenu) mView.findViewById(R.id.drop_down_menu);
        dropDownLayout = (LinearLayout) mView.findViewById(R.id.layout_drop_down_menu);

        avatarView = (ImageView) headerView.findViewById(R.id.iv_integral_store_person);
        getQidouView = (TextView) headerView.findViewById(R.id.tv_integral_store_getqidou);
        integralCountView = (TextView) headerView.findViewById(R.id.integral_count_personal);
        exchangeRecordView = (TextView) headerView.findViewById(R.id.tv_exchange_record_it_home);
        loginTextView = (TextView) headerView.findViewById(R.id.tv_login_store_act);
        homeGrid = (MyOpenGridView) headerView.findViewById(R.id.gv_integral_store_home);
        listView = (ListView) mView.findViewById(R.id.listview_integral_store);
        listView.addHeaderView(headerView);
        listView.addHeaderView(classifyMenuView);
        mLoadMoreListViewContainer = (LoadMoreListViewContainer) mView.findViewById(R.id.load_more_list_view_container_integral_store);
        mPtrFrameLayout = (PtrClassicFrameLayout) mView.findViewById(R.id.ptr_frame_integral_store);

        // The list view is passed as the pull-to-refresh content view; pulling runs
        // IntegralStoreRefresher and reaching the end runs LoadPageRunnable.
        initRefresh(mLoadMoreListViewContainer, mPtrFrameLayout, listView, new IntegralStoreRefresher(this), new LoadPageRunnable(this));
    }

    protected void initData() {
        // Must run first: it fills token, which loadIntegralInfo and loadGoodsList then send.
        loggedIn = refreshLoginState();    //判断用户有没有登录，有的话获取用户积分信息
        loadIntegralInfo(token);
        loadClassifyData();    //获取商品分类的数据
        // The dialog is shown just before the first goods request, and setListener runs after all
        // requests have been fired.
        mLoadingDialog = DialogUtils.showLoadingDialog(getActivity());
        mLoadingDialog.show();
        loadGoodsList("1");    //请求网络获取商品信息
        setListener();
    }

    @TargetApi(23)
    protected void setListener() {
        backLayout.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
        exchangeRecordView.setOnClickListener(this);    //积分记录按钮
        loginTextView.setOnClickListener(this);    //用户登录
        getQidouView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        toTopButton.setOnClickListener(this);
        shoppingCarButton.setOnClickListener(this);
        homeGrid.setOnItemClickListener(gridItemClickListener);
        listView.setOnItemClickListener(listItemClickListener);
        mLoadMoreListViewContainer.setOnScrollListener(this);
        classifyTab0 = (TextView) classifyMenuView.findViewById(R.id.head_menulist_0);
        classifyTab1 = (TextView) classifyMenuView.findViewById(R.id.head_menulist_1);
        classifyTab2 = (TextView) classifyMenuView.findViewById(R.id.head_menulist_2);
        classifyTab0.setOnClickListener(this);
        classifyTab1.setOnClickListener(this);
        classifyTab2.setOnClickListener(this);

    }

    /**
     * Reads the filters, pageNum and token at call time and adds the selected city and stored
     * coordinates as strings. loadAction is passed unchanged to SearchResultCallback together with
     * this fragment.
     */
    final void loadGoodsList(String loadAction) {
        IntegralHomeApi homeApi = new IntegralHomeApi();
        String selectedArea = AppPreferences.getInstance().getSelectedCity(MyApplication.instance);
        String lon = String.valueOf(AppPreferences.getInstance().getLonPosition(getActivity()));
        String lat = String.valueOf(AppPreferences.getInstance().getLatPosition(getActivity()));

        homeApi.searchGoods(filterSortId, filterItemId, filterKeyword, "", token, pageNum
                , selectedArea, lon, lat, new SearchResultCallback(this, loadAction));
    }


    /**
     * 判断用户有没有登录，有的话获取用户的积分 刷新界面上各种文字信息
     *
     * @return 是否登录
     */
    final boolean refreshLoginState() {
        // Login state 1 counts as logged in. That branch shows the avatar, record link and points
        // count, hides the login link, stores the token and asks for personal-center data only
        // when the token is non-empty. Every other state hides the points views and returns false.
        boolean result = true;
        if (AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1) {
            //用户已经登录
            String uri = AppPreferences.getInstance().getUserHeadPortrait(MyApplication.instance);
            // The avatar is requested at 70 units, scaled to pixels.
            ImageUtil.displayImageWithSize(avatarView, uri, AppCommonUtils.scaleToPx(70.0f));
            exchangeRecordView.setVisibility(View.VISIBLE);
            loginTextView.setVisibility(View.GONE);
            integralCountView.setVisibility(View.VISIBLE);
            token = AppPreferences.getInstance().getToken(MyApplication.instance);
            if (!TextUtils.isEmpty(token)) {
                MemberApi.getPersonalCenter(loginCallback);
            }
        } else {
            //用户未登录
            integralCountView.setVisibility(View.GONE);
            exchangeRecordView.setVisibility(View.GONE);
            loginTextView.setVisibility(View.VISIBLE);
            result = false;
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        // Read once per click and used by the gated cases: shopping car and avatar open their
        // screens at state 1 and otherwise open login.
        final int loginState = AppPreferences.getInstance().getLoginState(MyApplication.instance);
        // The drop-down's first child holds the tab views at child indexes 0, 2 and 4, which the
        // three tab cases below pick.
        LinearLayout tabMenuView = (LinearLayout) dropDownMenu.getChildAt(0);

        switch (v.getId()) {
            case R.id.btn_shopping_car:
                //跳转购物车页面
                if (loginState == 1) {
                    AppCommonUtils.startActivityWithBundle(getActivity(), null, ShoppingCarActivity.class);
                } else {
                    AppCommonUtils.startActivityWithBundle(getActivity(), null, LoginActivity.class);
                }
                break;
            case R.id.iv_integral_store_person:
                //跳转个人中心页面
                if (loginState == 1) {
                    Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
                    // Started for a result with request code 4.
                    startActivityForResult(intent, 4);
                } else {
                    AppCommonUtils.startActivityWithBundle(getActivity(), null, LoginActivity.class);
                }
                break;
            case R.id.tv_integral_store_getqidou:
                //H5操作
                Bundle bundle = new Bundle();
                String tokenTv = null;
                // The token goes into the page URL only while logged in.
                if (loginState == 1) {
                    tokenTv = AppPreferences.getInstance().getToken(MyApplication.instance);
                }
                String url = AppConfig.staticBaseUrl + "step2/index.html?token=" + tokenTv + "&app=android";
                bundle.putString(AppConstants.CONTENT, url);
                AppCommonUtils.startActivityWithBundle(getActivity(), bundle, H5WebViewActivity.class);
                break;
            //登录
            case R.id.tv_login_store_act:
                AppCommonUtils.startActivityWithBundle(getActivity(), null, LoginActivity.class);
                break;
            //跳转积分记录页面
            case R.id.tv_exchange_record_it_home:
                Bundle bundle1 = new Bundle();
                AppCommonUtils.startActivityWithBundle(getActivity(), bundle1, IntegralRecordListActivity.class);
                break;
            case R.id.to_top_btn_integral:
                scrollToTop(0);
                break;
            case R.id.head_menulist_0:
                // With fewer than 5 goods the list may be too short to bring position 1 to the
                // top. A non-selectable footer as tall as the classify menu's top offset plus 30
                // px adds the missing room, and it is added only once.
                if (listAdapter.getCount() < 5 && textView == null) {
                    //creat view
                    textView = new TextView(getActivity());
                    //1.list view 高度不够，点击第几个tab就会滚动到对应的位置顶部
                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, classifyMenuView.getTop() + 30);
                    //set height
                    textView.setLayoutParams(layoutParams);

                    listView.addFooterView(textView, null, false);
                }
                // Puts the classify menu at the list's top edge before its drop-down column opens.
                listView.smoothScrollToPositionFromTop(1, 0);
                TextView firstTab = (TextView) tabMenuView.getChildAt(0);
                dropDownMenu.switchTab(firstTab);
                break;
            case R.id.head_menulist_1:
                if (listAdapter.getCount() < 5 && textView == null) {
                    //creat view
                    textView = new TextView(getActivity());
                    //1.list view 高度不够，点击第几个tab就会滚动到对应的位置顶部
                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, classifyMenuView.getTop() + 30);
                    //set height
                    textView.setLayoutParams(layoutParams);

                    listView.addFooterView(textView, null, false);
                }
                listView.smoothScrollToPositionFromTop(1, 0);
                //2. 选择相应的内容
                TextView secondTab = (TextView) tabMenuView.getChildAt(2);
                dropDownMenu.switchTab(secondTab);
                break;
            case R.id.head_menulist_2:
                if (listAdapter.getCount() < 5 && textView == null) {
                    //creat view
                    textView = new TextView(getActivity());
                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, classifyMenuView.getTop() + 30);
                    //set height
                    textView.setLayoutParams(layoutParams);

                    listView.addFooterView(textView, null, false);
                }
                listView.smoothScrollToPositionFromTop(1, 0);
                TextView thirdTab = (TextView) tabMenuView.getChildAt(4);
                dropDownMenu.switchTab(thirdTab);
                break;
            case R.id.search_edit_integral_store:
                startActivity(new Intent(getActivity(), IntegralSearchActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * On API 8 and later it smooth-scrolls to position 0 and ignores y; older versions jump
     * straight to position y.
     */
    private void scrollToTop(int y) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            listView.requestFocusFromTouch();
            listView.smoothScrollToPositionFromTop(0, 0);
        } else {
            listView.setSelection(y);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // While position 0 is first visible, child 1 is the classify menu, so the test holds only
        // when its top is 0, the moment it meets the list's top edge. Any scroll past position 0
        // also shows the pinned copy.
        if (view.getChildAt(1) != null) {
            if ((view.getChildAt(1).getTop() == -classifyMenuView.getTop() || firstVisibleItem != 0)) {
                dropDownLayout.setVisibility(View.VISIBLE);
            } else {
                dropDownLayout.setVisibility(View.GONE);
            }
            // Positions include the two headers, so the back-to-top button appears once the first
            // visible position is 6 or more.
            if (firstVisibleItem >= 6) {
                toTopButton.setVisibility(View.VISIBLE);
            } else {
                toTopButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    private void loadIntegralInfo(String token) {
        integralService.queryHomeIndex(token, new StoreHomeCallback(this));
    }

    /**
     * Maps each home entry to a SlideInfo with image, page URL, id and title. Null data gives an
     * empty list, which showBanner ignores.
     */
    public void setBannerData(List<IntegralStoreHomeEntity.DataBean.InitialListBean> data) {
        List<SlideInfo> slideInfos = new ArrayList<SlideInfo>();
        if (data != null) {
            for (IntegralStoreHomeEntity.DataBean.InitialListBean s : data) {
                SlideInfo slideInfo = new SlideInfo();
                slideInfo.setUrl(s.getImageUrl());
                slideInfo.setHtmlUrl(s.getHtmlUrl());
                slideInfo.setId(s.getUuid());
                slideInfo.setContent(s.getTitle());
                slideInfos.add(slideInfo);
            }
        } else {
            Log.i("TAG", "mInitialList:" + "null");
        }
        showBanner(slideInfos);
    }

    public void showBanner(List<SlideInfo> SLideList) {
        // A null or empty list leaves the banner as it is.
        int imagesSize = SLideList == null ? 0 : SLideList.size();
        if (imagesSize != 0) {
            List<ImageView> views = new ArrayList<ImageView>();
            // With one image, looping and auto-play are turned off.
            if (imagesSize == 1) {
                //只有一张图片
                views.add(ImageUtils.createImageView(getActivity(), SLideList.get(SLideList.size() - 1)
                        .getUrl()));
                bannerPager.setLoop(false);
                bannerPager.setData(views, SLideList, bannerListener);
                bannerPager.setAutoPlay(false);
            } else {
                //多张图片 第一个为最后一章图片,最后一个为第一张图片,使图片循环起来
                views.add(ImageUtils.createImageView(getActivity(), SLideList.get(SLideList.size() - 1)
                        .getUrl()));
                for (int i = 0; i < SLideList.size(); i++) {

                    views.add(ImageUtils.createImageView(getActivity(), SLideList.get(i).getUrl()));
                }
                views.add(ImageUtils.createImageView(getActivity(), SLideList.get(0).getUrl()));
                bannerPager.setLoop(true);
                bannerPager.setData(views, SLideList, bannerListener);
                bannerPager.setAutoPlay(true);
                bannerPager.setInterval(3000);
            }
        }
    }

    private void loadClassifyData() {
        integralService.queryClassifyList(new ClassifyCallback(this));
    }

    final void setupClassifyMenu() {

        // Every list is cleared before refilling, so a reload after a city change does not
        // duplicate entries. If sortList is null, the sub-item lists from the previous call are
        // used again.
        if (sortList != null) {
            sortNames.clear();
            firstSubIds.clear();
            secondSubIds.clear();
            thirdSubIds.clear();
            firstSubNames.clear();
            secondSubNames.clear();
            thirdSubNames.clear();
            for (int i = 0; i < sortList.size(); i++) {
                if (i == 0) {
                    firstSort = sortList.get(i);
                    firstSubItems = firstSort.getSubItems();
                }
                if (i == 1) {
                    secondSort = sortList.get(i);
                    secondSubItems = secondSort.getSubItems();
                }
                if (i == 2) {
                    thirdSort = sortList.get(i);
                    thirdSubItems = thirdSort.getSubItems();
                }
                sortNames.add(sortList.get(i).getItemName());
            }
        }

        for (int i = 0; i < firstSubItems.size(); i++) {
            // Sub-items whose id is "1001" are left out of the first column, and ids and names
            // stay index-aligned.
            if (!firstSubItems.get(i).getItemId().equals("1001")) {
                firstSubIds.add(firstSubItems.get(i).getItemId());
                firstSubNames.add(firstSubItems.get(i).getItemName());
            }
        }

        for (int i = 0; i < secondSubItems.size(); i++) {
            secondSubIds.add(secondSubItems.get(i).getItemId());
            secondSubNames.add(secondSubItems.get(i).getItemName());
        }

        for (int i = 0; i < thirdSubItems.size(); i++) {
            thirdSubIds.add(thirdSubItems.get(i).getItemId());
            thirdSubNames.add(thirdSubItems.get(i).getItemName());
        }

        // Each column is a plain ListView with a 0.3 dp gray divider, handed to the DropDownMenu
        // in tab order.
        final ListView firstLevelView = new ListView(getActivity());
        firstLevelAdapter = new GirdDropDownAdapter(getActivity(), firstSubNames);
        firstLevelView.setDivider(new ColorDrawable(Color.GRAY));
        firstLevelView.setDividerHeight(dp2px(0.3F));
        firstLevelView.setAdapter(firstLevelAdapter);

        ListView secondLevelView = new ListView(getActivity());
        secondLevelAdapter = new GirdDropDownAdapter(getActivity(), secondSubNames);
        secondLevelView.setDivider(new ColorDrawable(Color.GRAY));
        secondLevelView.setDividerHeight(dp2px(0.3F));
        secondLevelView.setAdapter(secondLevelAdapter);

        ListView thirdLevelView = new ListView(getActivity());
        thirdLevelAdapter = new GirdDropDownAdapter(getActivity(), thirdSubNames);
        thirdLevelView.setDivider(new ColorDrawable(Color.GRAY));
        thirdLevelView.setDividerHeight(dp2px(0.3F));
        thirdLevelView.setAdapter(thirdLevelAdapter);

        final ArrayList<ListView> dropDownViews = new ArrayList<>();
        dropDownViews.add(firstLevelView);
        dropDownViews.add(secondLevelView);
        dropDownViews.add(thirdLevelView);

        // Tab titles come from every top-level category, but only three column views are supplied.
        dropDownMenu.setDropDownViews(sortNames, dropDownViews);

        firstLevelView.setOnItemClickListener(firstMenuClickListener);
        secondLevelView.setOnItemClickListener(secondMenuClickListener);
        thirdLevelView.setOnItemClickListener(thirdMenuClickListener);

    }

    // 设置主页的内容
    final void setupHomeGrid() {
        // Rebuilds the grid from the first category's sub-items, skipping id "0" and any item with
        // index 0, and sets a new adapter each time.
        if (gridItems == null) {
            gridItems = new ArrayList<>();
        }
        gridItems.clear();
        if (firstSubItems != null) {
            for (IntegralClassifyDataEntity.DataBean.SortListBean.SubItemsBean s : firstSubItems) {
                //过滤特定的数据
                if (!("0".equals(s.getItemId()))) {
                    if (s.getIndex() == 0) {
                        continue;
                    } else {
                        gridItems.add(s);
                    }
                }
            }
        }
        gridAdapter = new GridItemAdapter(gridItems, getActivity());
        homeGrid.setAdapter(gridAdapter);
    }

    /**
     * Rounds to the nearest pixel. At density 3.0, 0.3 dp gives 0.9 + 0.5 = 1.4, so 1 px.
     */
    public int dp2px(float dpValue) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                metrics) + 0.5);
    }

    /**
     * Grid cells reuse convertView and fetch children through the base adapter's holder lookup.
     */
    class GridItemAdapter extends BaseListAdapter<IntegralClassifyDataEntity.DataBean.SortListBean.SubItemsBean> {
        GridItemAdapter(List<IntegralClassifyDataEntity.DataBean.SortListBean.SubItemsBean> listEntity, Context context) {
            super(listEntity, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (null == convertView) {

                convertView = getLayoutInflater().inflate(R.layout.home_gridview_item, parent, false);
            }

            ImageView imgGrid = (ImageView) getViewFromHolder(convertView, R.id.item_iv);
            TextView tvName = (TextView) getViewFromHolder(convertView, R.id.item_tv);
            IntegralClassifyDataEntity.DataBean.SortListBean.SubItemsBean subItemsBean = getItem(position) == null ? null
                    : getItem(position);
            if (subItemsBean != null) {
                // Image and name are filled only for items whose superIndex is 0.
                if (subItemsBean.getSuperIndex() == 0) {
                    ImageLoader.getInstance().displayImage(subItemsBean.getItemImgUrl(), imgGrid);
                    tvName.setText(subItemsBean.getItemName());
                }
            }

            return convertView;
        }
    }

    protected void initRefresh(LoadMoreListViewContainer loadMoreListViewContainer,
                               PtrClassicFrameLayout ptrClassicFrameLayout, View contentView, Runnable onRefreshRunnable, Runnable loadMoreRunnable) {

        // Load-more shows its default footer, including while the first page loads.
        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setShowLoadingForFirstPage(true);

        // Pull-to-refresh settings: no minimum loading time, 2.5 pull resistance, 100 and 500
        // close durations, and last-update time keyed to this fragment.
        ptrClassicFrameLayout.setLoadingMinTime(0);
        ptrClassicFrameLayout.setResistance(2.5f);
        ptrClassicFrameLayout.setDurationToClose(100);
        ptrClassicFrameLayout.setDurationToCloseHeader(500);
        ptrClassicFrameLayout
                .setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrRefreshHandler(this, contentView, onRefreshRunnable));
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreRefreshHandler(this, loadMoreListViewContainer, loadMoreRunnable));
    }

    @Override
    public void onResume() {
        // Runs on every resume so the header shows a login made on another screen.
        loggedIn = refreshLoginState();    //判断用户有没有登录，有的话获取用户积分信息

        // The flag is a nullable Boolean, so it is null-checked before unboxing. A city change
        // resets to page 1, reloads goods and categories, then clears the flag so this happens
        // only once.
        if (AppConstants.cityChanged != null && AppConstants.cityChanged) {
            pageNum = 1;
            loadGoodsList("1");
            loadClassifyData();
            AppConstants.cityChanged = false;
        }

        super.onResume();

    }

}
