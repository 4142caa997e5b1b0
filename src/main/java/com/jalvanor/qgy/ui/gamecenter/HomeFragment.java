/*
 * Builds the home screen of a shopping and points app. It sets up an action bar with the chosen
 * city, an unread-message badge, a search box and a scan button, and a goods list. The list
 * carries two headers: one with banners, a menu grid and ad grids, and one with three category
 * tabs. Server requests go out through API helpers, each given a listener object that holds this
 * fragment, and the fields those listeners fill are then drawn by bindHomeBanners,
 * rebuildDropDownMenu and loadGoods. The view is inflated once and reused. Resume and pause
 * re-register broadcast receivers that keep the message badge current.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.HomeDataNewEntity;
import com.jalvanor.qgy.entity.IntegralClassifyDataEntity;
import com.jalvanor.qgy.entity.IntegralSearchResultEntity;
import com.jalvanor.qgy.entity.MyMessage;
import com.jalvanor.qgy.entity.SlideInfo;
import com.jalvanor.qgy.entity.SysVersion;
import com.jalvanor.qgy.ui.activitis.SpecialBuyActivity;
import com.jalvanor.qgy.ui.activitis.StoreActivitiesActivity;
import com.jalvanor.qgy.ui.adapter.CycleViewPager;
import com.jalvanor.qgy.ui.adapter.GirdDropDownAdapter;
import com.jalvanor.qgy.ui.giftCustom.PersonCustomActivity;
import com.jalvanor.qgy.ui.home.MainActivity;
import com.jalvanor.qgy.ui.integral.IntegralFiltrateActivity;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.ui.my.card.CardListActivity;
import com.jalvanor.qgy.ui.news.NewsActivity;
import com.jalvanor.qgy.ui.qrcode.QrCodeActivity;
import com.jalvanor.qgy.ui.sign.SignActivity;
import com.jalvanor.qgy.ui.store.AKeyBuyActivity;
import com.jalvanor.qgy.ui.store.NewAKeyBuyActivity;
import com.jalvanor.qgy.ui.webview.ActH5WebViewActivity;
import com.jalvanor.qgy.ui.webview.H5GameWebviewActivity;
import com.jalvanor.qgy.ui.webview.H5WebViewActivity;
import com.jalvanor.qgy.ui.webview.NewH5WebViewActivity;
import com.jalvanor.qgy.views.MyGridView;
import com.jalvanor.qgy.widget.DropDownMenu;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;
import com.hx.create.SweetAlert.SweetAlertDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for its own buttons and tabs, and as the scroll listener that shows
 * the sticky category bar and the back-to-top button.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, AbsListView.OnScrollListener {

    /**
     * Spacer footer for short goods lists; it is created at most once, because onClick only adds
     * it while this field is still null.
     */
    TextView textView;
    private MessageReceiver messageReceiver;
    private JPushReceiver jpushReceiver;
    /**
     * mView is cached across onCreateView calls, so every widget lookup below happens only on the
     * first creation.
     */
    private View mView, toTopButton;
    DropDownMenu dropDownMenu;
    ListView goodsListView;
    private LinearLayout dropDownLayout;
    private FrameLayout integralGoodsLayout;
    LoadMoreListViewContainer mLoadMoreListViewContainer;
    private LinearLayout classifyMenuView;
    private PtrClassicFrameLayout mPtrFrameLayout;
    private Button signButton, signCloseButton;
    private GridView adGrid, courierAdGrid;

    /**
     * Category tree from the server; only its first three entries feed the three drop-down tabs.
     */
    List<IntegralClassifyDataEntity.DataBean.SortListBean> sortList;
    /**
     * Each tab has a names list and an ids list filled in the same order, so index i of subNamesN
     * and subIdsN describe the same sub-item.
     */
    ArrayList<String> sortNames = new ArrayList<String>();
    ArrayList<String> subNames0 = new ArrayList<String>();
    ArrayList<String> subNames1 = new ArrayList<String>();
    ArrayList<String> subNames2 = new ArrayList<String>();
    ArrayList<String> subIds0 = new ArrayList<String>();
    ArrayList<String> subIds1 = new ArrayList<String>();
    ArrayList<String> subIds2 = new ArrayList<String>();
    /**
     * Holds exactly the three ListViews handed to dropDownMenu, in tab order.
     */
    ArrayList<ListView> dropDownViews = new ArrayList<ListView>();
    GirdDropDownAdapter firstMenuAdapter, secondMenuAdapter, thirdMenuAdapter;
    List<IntegralClassifyDataEntity.DataBean.SortListBean.SubItemsBean> subItems0, subItems1, subItems2;
    List<IntegralSearchResultEntity.DataBean.GoodsListBean> goodsList;
    com.jalvanor.qgy.ui.adapter.IntegralGoodsAdapter goodsAdapter;
    TextView tab0Text, tab1Text, tab2Text;

    private com.jalvanor.qgy.ui.adapter.HomeAdGridAdapter adGridAdapter;
    private com.jalvanor.qgy.ui.adapter.HomeBannerAdapter courierAdapter;
    private ImageView courierBannerImg, hotBanner1Img, hotBanner2Img, hotBanner3Img;
    private ImageView hotActMoreImg, courierMoreImg, integralMoreImg;

    private com.jalvanor.qgy.account.DialogHelper redPacketHelper;

    /**
     * These filter values are sent on every goods search; a result with request code 1 clears the
     * first three but leaves filterOrder as it is.
     */
    String filterCategory = "";
    String filterSubCategory = "";
    String filterSortKey = "";
    String filterOrder = "";

    /**
     * Filled by isLoggedIn only when the stored login state is 1; otherwise it keeps its earlier
     * value, which starts out empty.
     */
    private String token = "";
    /**
     * Page number sent with each goods search; initData resets it to 1 before a fresh query.
     */
    int pageNum = 1;

    RelativeLayout signLayout;
    List<HomeDataNewEntity.HomeAdBanner> adBanners;
    List<HomeDataNewEntity.HomeCategory> categories;
    MyGridView mainMenuGrid;
    TextView signDaysText;
    CycleViewPager cycleViewPager;
    private TextView cityTextView;
    private TextView messageCountText;
    List<HomeDataNewEntity.HomeTopBanner> topBanners;
    private List<SlideInfo> slideInfos;
    boolean loggedIn;
    /**
     * Static, so the flag is shared by every instance; initData sets it to false after its first
     * run.
     */
    public static boolean firstLoad = true;

    String cityName = "";

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 triggers a full reload. Other codes, such as the 5 used for the card
        // list, are ignored here.
        if (requestCode == 1) {
            filterCategory = "";
            filterSubCategory = "";
            filterSortKey = "";
            initData();
        }
    }

    /**
     * Passed to cycleViewPager.setData together with the slide list, so a tapped slide can be
     * matched to its SlideInfo.
     */
    CycleViewPager.CycleSlideClickListener bannerListener = new HomeSlideClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Runs on every view creation, not just the first, because the action bar belongs to the
        // host activity and its left, right and title views are replaced here each time.
        initBar();
        // The first creation inflates and wires everything up. Later calls return the cached view
        // after detaching it from its old parent, since a view with a parent cannot be added to
        // another container.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_home, container, false);
            dropDownMenu = (DropDownMenu) mView.findViewById(R.id.drop_down_menu);
            goodsListView = (ListView) mView.findViewById(R.id.integral_goods_listview);
            dropDownLayout = (LinearLayout) mView.findViewById(R.id.layout_drop_down_menu);
            toTopButton = mView.findViewById(R.id.to_top_btn);
            toTopButton.setAlpha(0.6f);
            toTopButton.setVisibility(View.GONE);
            signLayout = (RelativeLayout) mView.findViewById(R.id.rl_home_sign);
            signButton = (Button) mView.findViewById(R.id.btn_home_sign);
            signCloseButton = (Button) mView.findViewById(R.id.btn_home_signclose);
            signDaysText = (TextView) mView.findViewById(R.id.tv_sign_days);
            // Inflated without a parent and then added as list header 0; classifyMenuView becomes
            // header 1.
            View headView = inflater.inflate(R.layout.home_list_head_item, null);
            classifyMenuView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.integral_classify_menu, null);
            cycleViewPager = (CycleViewPager) getChildFragmentManager().findFragmentById(R.id.cycle_viewpager_content_fragment);
            integralGoodsLayout = (FrameLayout) headView.findViewById(R.id.integral_goods_flayout);
            mainMenuGrid = (MyGridView) headView.findViewById(R.id.main_menu_gv);
            adGrid = (GridView) headView.findViewById(R.id.ad_gv);
            courierAdGrid = (GridView) headView.findViewById(R.id.info_courier_ad_gv);
            hotBanner3Img = (ImageView) headView.findViewById(R.id.hot_act_banner3_img);
            hotBanner1Img = (ImageView) headView.findViewById(R.id.hot_act_banner1_img);
            hotBanner2Img = (ImageView) headView.findViewById(R.id.hot_act_banner2_img);
            courierBannerImg = (ImageView) headView.findViewById(R.id.info_courier_banner_img);
            hotActMoreImg = (ImageView) headView.findViewById(R.id.hot_act_more_img);
            courierMoreImg = (ImageView) headView.findViewById(R.id.info_courier_more_img);
            integralMoreImg = (ImageView) headView.findViewById(R.id.integral_goods_more_img);
            tab0Text = (TextView) classifyMenuView.findViewById(R.id.head_menulist_0);
            tab1Text = (TextView) classifyMenuView.findViewById(R.id.head_menulist_1);
            tab2Text = (TextView) classifyMenuView.findViewById(R.id.head_menulist_2);
            // The header order matters: onClick scrolls to position 1 to bring the tabs to the
            // top, and onScroll reads child 1 as the tab header.
            goodsListView.addHeaderView(headView);
            goodsListView.addHeaderView(classifyMenuView);
            // Adapters and the pull-to-refresh views must exist before initData, because initData
            // calls mPtrFrameLayout.refreshComplete. initData also calls loadHomeData itself, so
            // the next line requests the home index a second time.
            initAdapters();
            initPullToRefresh();
            initData();
            loadHomeData();
            setListener();
            // Starts the version check once, on first creation only.
            registerHomeCallback();
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        return mView;
    }

    /**
     * 设置actionbar
     */
    private void initBar() {
        ((MainActivity) getActivity()).showMyActionBar();
        // A new city label is built on every call and becomes the bar's left view; initData and
        // onResume set its text later.
        com.g.tabs.ActionBar bar = ((MainActivity) getActivity()).getMyActionBar();
        bar.setTitleText(getString(R.string.app_name));
        cityTextView = new TextView(getActivity());
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.home_nav_loc);//Drawable可以是图片也可以是Color
        cityTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        cityTextView.setCompoundDrawablePadding(com.jalvanor.qgy.utils.AppCommonUtils.scaleToPx(3.0F));
        cityTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        cityTextView.setGravity(Gravity.CENTER);

        bar.setLeftView(cityTextView);
        bar.setLeftOnClickListener(new CitySelectClickListener(this));
        // The badge view is re-inflated here, so messageCountText always points at the view
        // currently shown in the bar.
        View infoView = LayoutInflater.from(getActivity()).inflate(R.layout.message_num_view, null);
        messageCountText = (TextView) infoView.findViewById(R.id.info_num_tv);
        bar.hideRightViews();
        bar.addRightView(infoView);
        infoView.setOnClickListener(new MessageClickListener(this));
        View titleView = View.inflate(getActivity(), R.layout.search_title_view, null);
        bar.setTitleLayout(titleView);
        // The search field cannot take focus, so a tap goes to its click listener instead of
        // opening a keyboard.
        titleView.findViewById(R.id.search_edit).setFocusable(false);
        titleView.findViewById(R.id.search_edit).setOnClickListener(new SearchClickListener(this));
        titleView.findViewById(R.id.search_code).setOnClickListener(new QrCodeClickListener(this));
    }

    /**
     * Created when the fragment is constructed, so both listeners exist before onCreateView sends
     * any request.
     */
    private com.jalvanor.qgy.service.api.BaseRequest.ResponseListener homeDataCallback = new SysVersionListener(this);
    private com.jalvanor.qgy.service.api.BaseRequest.ResponseListener extraResponseListener = new IntegralClassifyListener(this);

    private void registerHomeCallback() {
        com.jalvanor.qgy.service.api.SupportApi.checkVersion(homeDataCallback);
    }

    /**
     * Reloads the screen. It requests the home index, refreshes login state and the badge,
     * requests city data if a city is stored, requests the category list, then restarts goods
     * paging from page 1.
     */
    public void initData() {
        loadHomeData();
        loggedIn = isLoggedIn();
        refreshMessageCount();
        // With no stored city, no city request is sent and cityName keeps its previous value,
        // which is still passed to the goods search.
        String city = com.jalvanor.qgy.utils.AppPreferences.getInstance().getSelectedCity(MyApplication.instance);
        if (!TextUtils.isEmpty(city)) {
            cityTextView.setText(city);
            cityName = city;
            com.jalvanor.qgy.http.ApiRequests.getInitialData(city, new HomeDataNewListener(this));
        }
        new com.jalvanor.qgy.service.api.IntegralHomeApi().queryClassifyList(extraResponseListener);
        pageNum = 1;
        // The 547 is handed through loadGoods to GoodsListListener unchanged.
        loadGoods(547);
        // Called right after the requests are issued, which closes the pull-to-refresh header.
        mPtrFrameLayout.refreshComplete();
        firstLoad = false;
    }

    /**
     * Called from onResume, so the sign-in banner request runs on every resume.
     */
    private void loadHomeConfig() {
        com.jalvanor.qgy.http.ApiRequests.getSignBanner(new SignShowListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 没有任何授权结果时视为未授权
        boolean hasPermission = false;
        // A result counts as granted only if every entry is granted. For example, [GRANTED,
        // DENIED] breaks at index 1 with false, and an empty array leaves it false.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
                break;
            }
            hasPermission = true;
        }
        if (!hasPermission) {
            Toast.makeText(getActivity(), R.string.sqsb, Toast.LENGTH_SHORT).show();
        }
        // Only request code 11 has an action here; any denied request shows the failure toast
        // whatever its code.
        switch (requestCode) {
            case 11:
                if (hasPermission) {
                    com.jalvanor.qgy.utils.AppCommonUtils.startActivityWithBundle(getActivity(), null, QrCodeActivity.class);
                }
        }
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initPullToRefresh() {
        mPtrFrameLayout = (PtrClassicFrameLayout) mView.findViewById(R.id.ptr_frame);
        mLoadMoreListViewContainer = (LoadMoreListViewContainer) mView.findViewById(R.id.load_more_list_view_container);

        // The container shows the default footer and a loading state even on the first page.
        mLoadMoreListViewContainer.useDefaultFooter();

        mLoadMoreListViewContainer.setShowLoadingForFirstPage(true);
        // A resistance of 2.5 makes the header move less than the finger. The close durations of
        // 100 and 500 are in milliseconds.
        mPtrFrameLayout.setLoadingMinTime(0);
        mPtrFrameLayout.setResistance(2.5f);
        mPtrFrameLayout.setDurationToClose(100);
        mPtrFrameLayout.setDurationToCloseHeader(500);
        // The header uses this object to track its last-update time.
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setPtrHandler(new PullRefreshHandler(this));
        // 上拉加载监听
        mLoadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler(this));
    }

    /**
     * 登录状态判断
     */
    final boolean isLoggedIn() {
        // Has a side effect: when the stored state is 1, the stored token is copied into the token
        // field. When the state is not 1, the token is left unchanged, not cleared.
        boolean loginState = true;
        if (com.jalvanor.qgy.utils.AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1) {
            token = com.jalvanor.qgy.utils.AppPreferences.getInstance().getToken(MyApplication.instance);
        } else {
            loginState = false;
        }
        return loginState;
    }

    /**
     * 获取商品列表
     */
    final void loadGoods(final int typeId) {
        // The global goodsFlag picks the mode. "1" shows the goods section and searches, "0" ends
        // load-more and hides the section, and an empty or other value does nothing.
        if (!TextUtils.isEmpty(com.jalvanor.qgy.config.AppState.goodsFlag)) {
            if ("1".equals(com.jalvanor.qgy.config.AppState.goodsFlag)) {
                integralGoodsLayout.setVisibility(View.VISIBLE);
                com.jalvanor.qgy.service.api.IntegralHomeApi integralHomeApi = new com.jalvanor.qgy.service.api.IntegralHomeApi();
                // The stored coordinates are sent as decimal strings.
                String lon = String.valueOf(com.jalvanor.qgy.utils.AppPreferences.getInstance().getLonPosition(getActivity()));
                String lat = String.valueOf(com.jalvanor.qgy.utils.AppPreferences.getInstance().getLatPosition(getActivity()));
                // Every current filter, the token, the page and the city go into one search, so
                // callers must set these fields before calling.
                integralHomeApi.searchGoods(filterCategory, filterSubCategory, filterSortKey, filterOrder, token, pageNum, cityName, lon, lat, new GoodsListListener(this, typeId));
            } else if ("0".equals(com.jalvanor.qgy.config.AppState.goodsFlag)) {
                mLoadMoreListViewContainer.loadMoreFinish(false, true);
                integralGoodsLayout.setVisibility(View.GONE);
            }
        }
    }

    private void refreshMessageCount() {
        //刷新消息记录数
        boolean isLoged = com.jalvanor.qgy.utils.AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1;
        if (isLoged) {
            com.jalvanor.qgy.account.LocalDataDao dao = new com.jalvanor.qgy.account.LocalDataDao(getActivity());
            com.jalvanor.qgy.config.AppState.messageList = com.jalvanor.qgy.account.MessageMapper.queryMessages(dao);
            List<MyMessage> archived = com.jalvanor.qgy.account.MessageMapper.queryArchivedMessages(dao);
            // A null result is treated as zero, which hides the badge.
            int archivedAmount = archived == null ? 0 : archived.size();
            if (archivedAmount == 0) {
                messageCountText.setVisibility(View.GONE);
            } else {
                messageCountText.setVisibility(View.VISIBLE);
                // Counts over 99 get a prefix. For example, 120 shows "...120" and 42 shows "42".
                if (archivedAmount > 99) {
                    messageCountText.setText("..." + archivedAmount);
                } else
                    messageCountText.setText(String.valueOf(archivedAmount));
                messageCountText.setBackgroundResource(R.drawable.hollow_circle_msg_bg);
            }
        } else {
            messageCountText.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定首页数据
     */
    final void bindHomeBanners() {
        // Expects topBanners and adBanners to be set, and adBanners to hold at least one item,
        // since element 0 is read without a check.
        slideInfos = new ArrayList<>();
        List<HomeDataNewEntity.HomeTopBanner> goodBannerList = new ArrayList<>();
        List<HomeDataNewEntity.HomeTopBanner> hotBannerList = new ArrayList<>();
        List<HomeDataNewEntity.HomeTopBanner> courierBannerList = new ArrayList<>();
        // Banner types "1" to "5" are sorted into their places, and any other type is skipped.
        // Each type "4" entry overwrites the newsflash image and listener, so the last one wins.
        for (HomeDataNewEntity.HomeTopBanner homeTopBanner : topBanners) {
            if ("1".equals(homeTopBanner.getType())) {//如果type是1就是轮播的主banner
                SlideInfo slideInfo = new SlideInfo();
                slideInfo.setId(homeTopBanner.getUuid());
                slideInfo.setType(homeTopBanner.getType());
                slideInfo.setContentType(homeTopBanner.getContentType());
                slideInfo.setUrl(homeTopBanner.getImageUrl());
                slideInfo.setHtmlUrl(homeTopBanner.getHtmlUrl());
                slideInfos.add(slideInfo);
            } else if ("2".equals(homeTopBanner.getType())) {//如果type是2，就是广告格子中的banner
                goodBannerList.add(homeTopBanner);
            } else if ("3".equals(homeTopBanner.getType())) {//如果type是3，就是热门活动的banner
                hotBannerList.add(homeTopBanner);
            } else if ("4".equals(homeTopBanner.getType())) {//如果type是4，就是快讯的banner
                ImageLoader.getInstance().displayImage(homeTopBanner.getImageUrl(), courierBannerImg);
                String newsUuid = homeTopBanner.getUuid();
                courierBannerImg.setOnClickListener(new NewsClickListener(this, newsUuid));
            } else if ("5".equals(homeTopBanner.getType())) {//如果type是5，就是快讯的列表
                courierBannerList.add(homeTopBanner);
            }
        }
        setupCycleBanner(slideInfos);
        adGridAdapter.setBanners(goodBannerList);
        // Only the first two hot banners are shown, and extra entries are ignored. Both listeners
        // get the whole list.
        if (hotBannerList.size() > 0) {
            ImageLoader.getInstance().displayImage(hotBannerList.get(0).getImageUrl(), hotBanner1Img);
            hotBanner1Img.setOnClickListener(new BannerClickListener(this, hotBannerList));
            if (hotBannerList.size() > 1) {
                ImageLoader.getInstance().displayImage(hotBannerList.get(1).getImageUrl(), hotBanner2Img);
                hotBanner2Img.setOnClickListener(new TopBannerClickListener(this, hotBannerList));
            }
        }

        // The third hot-activity slot is fed from adBanners, not topBanners.
        ImageLoader.getInstance().displayImage(adBanners.get(0).getImageUrl(), hotBanner3Img);
        hotBanner3Img.setOnClickListener(new AdBannerClickListener(this));
        courierAdapter.setBannerList(courierBannerList);
    }

    /**
     * A null or empty list returns at once and leaves the pager as it was. One slide is shown
     * without looping or auto-play.
     */
    public void setupCycleBanner(List<SlideInfo> infos) {
        int bannerCount = infos == null ? 0 : infos.size();
        if (bannerCount != 0) {
            List<ImageView> views = new ArrayList<ImageView>();
            if (bannerCount == 1) {
                // With a single slide, size() - 1 is 0, so this is that slide.
                views.add(com.jalvanor.qgy.a.ImageUtils.createImageView(getActivity(), infos.get(infos.size() - 1).getUrl()));
                cycleViewPager.setLoop(false);
                cycleViewPager.setData(views, infos, bannerListener);
                cycleViewPager.setAutoPlay(false);
            } else {
                // 首尾各多加一张，用于循环滚动
                views.add(com.jalvanor.qgy.a.ImageUtils.createImageView(getActivity(), infos.get(infos.size() - 1).getUrl()));
                for (int i = 0; i < infos.size(); i++) {
                    views.add(com.jalvanor.qgy.a.ImageUtils.createImageView(getActivity(), infos.get(i).getUrl()));
                }
                views.add(com.jalvanor.qgy.a.ImageUtils.createImageView(getActivity(), infos.get(0)
                        .getUrl()));
                cycleViewPager.setLoop(true);
                cycleViewPager.setData(views, infos, bannerListener);
                cycleViewPager.setAutoPlay(true);
                // Auto-play starts with an interval of 3000, and the indicator is centred at the
                // bottom.
                cycleViewPager.setInterval(3000);
                cycleViewPager.setIndicatorBottomCenter();
            }
        }
    }

    /**
     * Each adapter is created once with the cached view, so later data loads update these same
     * instances.
     */
    private void initAdapters() {
        adGridAdapter = new com.jalvanor.qgy.ui.adapter.HomeAdGridAdapter(getActivity());
        adGrid.setAdapter(adGridAdapter);
        courierAdapter = new com.jalvanor.qgy.ui.adapter.HomeBannerAdapter(getActivity());
        courierAdGrid.setAdapter(courierAdapter);
        goodsAdapter = new com.jalvanor.qgy.ui.adapter.IntegralGoodsAdapter(getActivity());
        goodsListView.setAdapter(goodsAdapter);
    }

    /**
     * 获取所有首页数据
     */
    private void loadHomeData() {
        // The token is read when the call is made. Inside initData this runs before isLoggedIn, so
        // the very first request goes out with the initial empty token.
        new com.jalvanor.qgy.service.api.IntegralHomeApi().queryHomeIndex(token, new HomeDataListener(this));
    }

    /**
     * ***************************分类部分*****************************
     */
    final void rebuildDropDownMenu() {
        // 重置部分参数
        sortNames.clear();
        subNames0.clear();
        subNames1.clear();
        subNames2.clear();
        subIds0.clear();
        subIds1.clear();
        subIds2.clear();
        subItems0 = null;
        subItems1 = null;
        subItems2 = null;
        firstMenuAdapter = null;
        secondMenuAdapter = null;
        thirdMenuAdapter = null;
        dropDownViews.clear();
        // 重置下拉菜单部分资源
        dropDownMenu.reset();
        // 构建下拉菜单数据部分
        if (sortList != null) {
            // All entries add a tab name, but only indices 0, 1 and 2 supply sub-items.
            for (int i = 0; i < sortList.size(); i++) {
                if (i == 0) {
                    subItems0 = sortList.get(i).getSubItems();
                }
                if (i == 1) {
                    subItems1 = sortList.get(i).getSubItems();
                }
                if (i == 2) {
                    subItems2 = sortList.get(i).getSubItems();
                }
                sortNames.add(sortList.get(i).getItemName());
            }

            // When sortList is not null, it needs at least three entries with non-null sub-item
            // lists. A missing one leaves its subItems field null, and size() would then throw.
            for (int i = 0; i < subItems0.size(); i++) {
                subIds0.add(subItems0.get(i).getItemId());
                subNames0.add(subItems0.get(i).getItemName());
            }
            for (int i = 0; i < subItems1.size(); i++) {
                subIds1.add(subItems1.get(i).getItemId());
                subNames1.add(subItems1.get(i).getItemName());
            }
            for (int i = 0; i < subItems2.size(); i++) {
                subIds2.add(subItems2.get(i).getItemId());
                subNames2.add(subItems2.get(i).getItemName());
            }
        } else {
            // Without a category list, the three menus below are built from empty name lists.
            Log.d("tag", "items == null");
        }
        // 初始化listview+adapter
        ListView view1 = new ListView(getActivity());
        firstMenuAdapter = new GirdDropDownAdapter(getActivity(), subNames0);
        view1.setDivider(new ColorDrawable(Color.GRAY));
        // The divider is 0.3 dp converted by dpToPx. At a density of 2.0 that is 0.6 + 0.5 = 1.1,
        // giving 1 px.
        view1.setDividerHeight(dpToPx(0.3f));
        view1.setAdapter(firstMenuAdapter);

        ListView view2 = new ListView(getActivity());
        secondMenuAdapter = new GirdDropDownAdapter(getActivity(), subNames1);
        view2.setDivider(new ColorDrawable(Color.GRAY));
        view2.setDividerHeight(dpToPx(0.3f));
        view2.setAdapter(secondMenuAdapter);

        ListView view3 = new ListView(getActivity());
        thirdMenuAdapter = new GirdDropDownAdapter(getActivity(), subNames2);
        view3.setDivider(new ColorDrawable(Color.GRAY));
        view3.setDividerHeight(dpToPx(0.3f));
        view3.setAdapter(thirdMenuAdapter);

        // The header tabs in the list start with each menu's first sub-item name. A menu with no
        // items leaves its label unchanged.
        if (!subNames0.isEmpty()) tab0Text.setText(subNames0.get(0));
        if (!subNames1.isEmpty()) tab1Text.setText(subNames1.get(0));
        if (!subNames2.isEmpty()) tab2Text.setText(subNames2.get(0));
        dropDownViews.add(view1);
        dropDownViews.add(view2);
        dropDownViews.add(view3);

        // Tab names and views are matched by index.
        dropDownMenu.setDropDownViews(sortNames, dropDownViews);

        view1.setOnItemClickListener(firstMenuClickListener);
        view2.setOnItemClickListener(secondMenuClickListener);
        view3.setOnItemClickListener(thirdMenuClickListener);
    }

    AdapterView.OnItemClickListener firstMenuClickListener = new FirstTabClickListener(this);
    AdapterView.OnItemClickListener secondMenuClickListener = new SecondTabClickListener(this);
    AdapterView.OnItemClickListener thirdMenuClickListener = new ThirdTabClickListener(this);

    /**
     * 显示版本更新对话框
     *
     * @param sysVersion  版本信息
     * @param forceUpdate 是否强制更新
     */
    final void showVersionDialog(final SysVersion sysVersion, boolean forceUpdate) {
        View head_view = LayoutInflater.from(getActivity()).inflate(R.layout.check_version_head_view, null);
        TextView versionName = (TextView) head_view.findViewById(R.id.version_name);
        versionName.setText(sysVersion.getVersionDesc());
        if (forceUpdate) {
            SweetAlertDialog force = new SweetAlertDialog(getActivity(), 6)
                    .setCustomLayout(head_view)
                    .setContentText(Html.fromHtml(sysVersion.getUpdateDesc()).toString())
                    .setConfirmText("立即更新")
                    .setConfirmClickListener(new UpdateConfirmListener(this, sysVersion))
                    .showCancelButton(false);
            force.setCancelable(false);
            force.show();
        } else {
            new SweetAlertDialog(getActivity(), 6)
                    .setCustomLayout(head_view)
                    .setContentText(Html.fromHtml(sysVersion.getUpdateDesc()).toString())
                    .setConfirmText("立即更新")
                    .setCancelText("取消")
                    .setConfirmClickListener(new UpdateDismissListener(this, sysVersion))
                    .showCancelButton(true)
                    .setCancelClickListener(new DismissDialogListener(this))
                    .show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The login state and token may have changed while another screen was in front.
        loggedIn = isLoggedIn();
        // The message receiver is registered only once, while the field is still null. The push
        // receiver below is registered on every resume and unregistered in onPause.
        if (messageReceiver == null) {
            registerBroadcast();
        }
        registerJpushReceiver();
        String city = com.jalvanor.qgy.utils.AppPreferences.getInstance().getSelectedCity(MyApplication.instance);
        // Only the label and cityName change here; city data is not requested again until initData
        // runs.
        if (!TextUtils.isEmpty(city)) {
            cityTextView.setText(city);
            cityName = city;
        }
        refreshMessageCount();
        loadHomeConfig();
    }

    /**
     * 处理按钮监听事件
     */
    @Override
    public void onClick(View v) {
        // Child 0 of dropDownMenu is read as the tab row, where the tabs sit at children 0, 2 and
        // 4.
        Bundle bundle = new Bundle();
        LinearLayout head = (LinearLayout) dropDownMenu.getChildAt(0);
        switch (v.getId()) {
            case R.id.to_top_btn:
                scrollToTop(0);
                break;
            case R.id.btn_home_sign:
                com.n.a.g.bJ(getActivity(), "qgysy21");
                Intent i = new Intent();
                i.setClass(getContext(), SignActivity.class);
                startActivity(i);
                break;
            case R.id.btn_home_signclose://悬浮签到中的关闭按钮
                hideSignLayout();
                break;
            case R.id.hot_act_more_img:
                com.n.a.g.bJ(getActivity(), "qgysy14");
                com.jalvanor.qgy.utils.AppCommonUtils.startActivityWithBundle(getActivity(), null, StoreActivitiesActivity.class);
                break;
            case R.id.info_courier_more_img:
                com.n.a.g.bJ(getActivity(), "qgysy16");
                bundle.putString("newsType", "KWZX");
                com.jalvanor.qgy.utils.AppCommonUtils.startActivityWithBundle(getActivity(),
                        bundle, NewsActivity.class);
                break;
            case R.id.integral_goods_more_img:
                ((MainActivity) getActivity()).selectTab(1);
                break;
            case R.id.head_menulist_0:
                // With fewer than five goods, a non-selectable footer of classifyMenuView.getTop()
                // + 30 px is added once. This gives the list enough height to scroll the tab
                // header to the top.
                if (goodsAdapter.getCount() < 5 && textView == null) {
                    textView = new TextView(getActivity());
                    textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, classifyMenuView.getTop() + 30));
                    goodsListView.addFooterView(textView, null, false);
                }
                // Position 1 is the category header, so it lands at the top, and then the matching
                // drop-down tab opens.
                goodsListView.smoothScrollToPositionFromTop(1, 0);
                TextView textView1 = (TextView) head.getChildAt(0);
                dropDownMenu.switchTab(textView1);
                break;
            case R.id.head_menulist_1:
                if (goodsAdapter.getCount() < 5 && textView == null) {
                    textView = new TextView(getActivity());
                    textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, classifyMenuView.getTop() + 30));
                    goodsListView.addFooterView(textView, null, false);
                }
                goodsListView.smoothScrollToPositionFromTop(1, 0);
                TextView textView2 = (TextView) head.getChildAt(2);
                dropDownMenu.switchTab(textView2);
                break;
            case R.id.head_menulist_2:
                if (goodsAdapter.getCount() < 5 && textView == null) {
                    textView = new TextView(getActivity());
                    textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, classifyMenuView.getTop() + 30));
                    goodsListView.addFooterView(textView, null, false);
                }
                goodsListView.smoothScrollToPositionFromTop(1, 0);
                TextView textView3 = (TextView) head.getChildAt(4);
                dropDownMenu.switchTab(textView3);
                break;
        }
    }

    /**
     * On API 8 and above it scrolls smoothly to row 0. On older versions it jumps to row x, which
     * onClick passes as 0.
     */
    private void scrollToTop(int x) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            goodsListView.requestFocusFromTouch();
            goodsListView.smoothScrollToPositionFromTop(0, 0);
        } else {
            goodsListView.setSelection(x);
        }
    }

    public void setListener() {
        hotActMoreImg.setOnClickListener(this);
        courierMoreImg.setOnClickListener(this);
        integralMoreImg.setOnClickListener(this);
        signButton.setOnClickListener(this);
        signCloseButton.setOnClickListener(this);
        tab0Text.setOnClickListener(this);
        tab1Text.setOnClickListener(this);
        tab2Text.setOnClickListener(this);
        // The scroll listener goes on the load-more container, not on the list directly.
        mLoadMoreListViewContainer.setOnScrollListener(this);

        toTopButton.setOnClickListener(this);
        mainMenuGrid.setOnItemClickListener(new CategoryClickListener());
        goodsListView.setOnItemClickListener(new GoodsItemClickListener(this));
    }

    /**
     * pos indexes categories, so the grid must list categories in the same order. Type 0 opens a
     * built-in screen chosen by categoryIndex, and any other type opens the category URL in a web
     * page.
     */
    class CategoryClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            int loginState = com.jalvanor.qgy.utils.AppPreferences.getInstance().getLoginState(MyApplication.instance);
            com.n.a.g.bJ(getActivity(), "qgysy" + categories.get(pos).getCategoryIndex());
            if (categories.get(pos).getCategoryType() == 0) {
                switch (categories.get(pos).getCategoryIndex()) {
                    case 1:
                        if (com.jalvanor.qgy.utils.AppPreferences.getInstance().getSelectedCityHasStore(MyApplication.instance)) {
                            boolean isLoging = ((MainActivity) getActivity()).isLoging(90, getActivity());
                            if (isLoging)
                                com.jalvanor.qgy.utils.AppCommonUtils.startActivityWithBundle(getActivity(), null, NewAKeyBuyActivity.class);
                        } else {
                            com.jalvanor.qgy.utils.AppCommonUtils.startActivityWithBundle(getActivity(), null, AKeyBuyActivity.class);
                        }
                        break;
                    case 2:
                        ((MainActivity) getActivity()).selectTab(1);
                        break;
                    case 3:
                        com.jalvanor.qgy.utils.AppCommonUtils.startActivityWithBundle(getActivity(), null, SpecialBuyActivity.class);
                        break;
                    case 4:
                        if (loginState == 1) {
                            Intent intent = new Intent(getActivity(), CardListActivity.class);
                            // Request code 5 is not handled in onActivityResult, so the card
                            // list's result causes no reload.
                            startActivityForResult(intent, 5);
                        } else
                            com.jalvanor.qgy.utils.AppCommonUtils.startActivityWithBundle(getActivity(), null, LoginActivity.class);
                        break;
                    case 5:
                        // The token is read again so the web URL carries the current login.
                        token = com.jalvanor.qgy.utils.AppPreferences.getInstance().getToken(MyApplication.instance);
                        if (categories.get(pos).getCategoryType() == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", getString(R.string.gy_wm));
                            bundle.putString("content", com.jalvanor.qgy.config.AppConfig.staticBaseUrl + "tgsm.html");
                            com.jalvanor.qgy.utils.AppCommonUtils.startActivityWithBundle(getActivity(), bundle, NewH5WebViewActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", categories.get(pos).getCategoryName());
                            bundle.putString("content", categories.get(pos).getCategoryURL()
                                    + "?token=" + token + "&app=android");
                            com.jalvanor.qgy.utils.AppCommonUtils.startActivityWithBundle(getActivity(), bundle, NewH5WebViewActivity.class);
                        }
                        break;
                    case 6:
                        com.jalvanor.qgy.utils.AppCommonUtils.startActivityWithBundle(getActivity(), null, H5GameWebviewActivity.class);
                        break;
                    case 7:
                        if (categories.get(pos).getCategoryType() == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("itemId", "31");
                            com.jalvanor.qgy.utils.AppCommonUtils.startActivityWithBundle(getActivity(), bundle, IntegralFiltrateActivity.class);
                        } else {
                            // Every slide with content type "3" starts its own web page, so
                            // several matches open several pages.
                            for (SlideInfo slideInfo : slideInfos) {
                                if ("3".equals(slideInfo.getContentType())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("content", slideInfo.getHtmlUrl());
                                    com.jalvanor.qgy.utils.AppCommonUtils.startActivityWithBundle(getActivity(), bundle, H5WebViewActivity.class);
                                }
                            }
                        }
                        break;
                    case 8:
                        if (loginState == 1)
                            com.jalvanor.qgy.utils.AppCommonUtils.startActivityWithBundle(getActivity(), null, PersonCustomActivity.class);
                        else
                            com.jalvanor.qgy.utils.AppCommonUtils.startActivityWithBundle(getActivity(), null, LoginActivity.class);
                        break;
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("title", categories.get(pos).getCategoryName());
                bundle.putString("content", categories.get(pos).getCategoryURL());
                com.jalvanor.qgy.utils.AppCommonUtils.startActivityWithBundle(getActivity(), bundle, ActH5WebViewActivity.class);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Does nothing until the list has at least two children.
        if (view.getChildAt(1) != null) {
            // The first visible child has index 0, so when firstVisibleItem is 0, child 1 is the
            // tab header, and the test passes when its top is 0. For example, with the header at
            // top 250 and item 0 first, the sticky bar is hidden. Once the first visible item is 1
            // or more, the bar is shown.
            if (view.getChildAt(1).getTop() == -classifyMenuView.getTop() || firstVisibleItem != 0) {
                dropDownLayout.setVisibility(View.VISIBLE);
            } else {
                dropDownLayout.setVisibility(View.GONE);
            }
            // Positions 0 and 1 are headers, so position 6 is the fifth goods row. From there on,
            // the back-to-top button is shown.
            if (firstVisibleItem >= 6) {
                toTopButton.setVisibility(View.VISIBLE);
            } else {
                toTopButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with registerJpushReceiver in onResume, so there is one push registration for each
        // resumed period.
        if (jpushReceiver != null) {
            getActivity().unregisterReceiver(jpushReceiver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The message receiver is kept until the fragment is destroyed. One unregister call
        // removes all three of its filters.
        if (messageReceiver != null) {
            getActivity().unregisterReceiver(messageReceiver);
        }
    }

    /**
     * dp转px
     */
    public int dpToPx(float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel. For example, 0.3 dp at density
        // 3.0 is 0.9 + 0.5 = 1.4, giving 1.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5);
    }

    private Toast mToast = null;

    /**
     * 显示Toast信息
     */
    final void showToast(CharSequence msg, int length) {
        // A single Toast is reused, so repeated calls replace the text instead of queueing new
        // toasts.
        if (mToast == null) {
            mToast = Toast.makeText(getActivity(), msg, length);
        } else {
            mToast.setText(msg);
            mToast.setDuration(length);
        }
        // A text toast has no view of its own from Android 11 on.
        if (mToast.getView() != null && mToast.getView().isShown())
            mToast.cancel();
        // If a visible toast was cancelled above, this shows it again at once with the new text.
        mToast.show();
    }

    /**
     * 注册广播接收者(用于未读信息数量的改变)
     */
    protected void registerBroadcast() {
        // One receiver gets three separate registrations, one for each action string.
        if (messageReceiver == null) {
            messageReceiver = new MessageReceiver();
        }
        IntentFilter boradcastFilter = new IntentFilter(
                "readedMessageAction");
        // This receiver also listens to "jpushAction", as JPushReceiver does, so one push
        // broadcast reaches both: each refreshes the badge and shows its own red-packet dialog.
        getActivity().registerReceiver(messageReceiver, boradcastFilter);
        boradcastFilter = new IntentFilter("jpushAction");
        getActivity().registerReceiver(messageReceiver, boradcastFilter);
        boradcastFilter = new IntentFilter("exitLoginAction");
        getActivity().registerReceiver(messageReceiver, boradcastFilter);
    }

    /**
     * 注册广播接收者(用于推送的量的改变)
     */
    protected void registerJpushReceiver() {
        if (jpushReceiver == null) {
            jpushReceiver = new JPushReceiver();
        }
        IntentFilter intentFilter = new IntentFilter("jpushAction");
        getActivity().registerReceiver(jpushReceiver, intentFilter);
    }

    private class JPushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The dialog appears only when MainActivity is on top. The helper is created on first
            // use and then reused.
            if ("jpushAction".equals(intent.getAction())) {
                refreshMessageCount();
                if (com.jalvanor.qgy.utils.CommonUtils.isTopActivity(getActivity(), "com.jalvanor.qgy.ui.home.MainActivity")) {
                    if (redPacketHelper == null) {
                        redPacketHelper = new com.jalvanor.qgy.account.DialogHelper();
                    }
                    redPacketHelper.showExpiredRedPacket(getActivity());
                }
            }
        }
    }

    /**
     * 接收未读消息数量改变的消息广播
     */
    private class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Read and logout broadcasts only refresh the badge. Push broadcasts also pass the
            // price and type extras to the red-packet dialog.
            if ("readedMessageAction".equals(intent.getAction()) || "exitLoginAction".equals(intent.getAction())) {
                refreshMessageCount();
            }
            if ("jpushAction".equals(intent.getAction())) {
                refreshMessageCount();
                if (com.jalvanor.qgy.utils.CommonUtils.isTopActivity(getActivity(), "com.jalvanor.qgy.ui.home.MainActivity")) {
                    if (redPacketHelper == null) {
                        redPacketHelper = new com.jalvanor.qgy.account.DialogHelper();
                    }
                    redPacketHelper.showRedPacket(getActivity(), intent.getStringExtra("red_price"), intent.getStringExtra("red_type"));
                }
            }
        }
    }

    /**
     * 隐藏签到悬浮层
     */
    final void hideSignLayout() {
        // fillAfter is false, so the view goes back to its normal position when the animation
        // ends. This method does not change visibility; that is left to HideAnimationListener.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out);
        animation.setFillAfter(false);
        signLayout.startAnimation(animation);
        animation.setAnimationListener(new HideAnimationListener(this));
    }

    /**
     * 显示签到悬浮层
     */
    final void showSignLayout() {
        // The layout is made visible as soon as the animation starts, so the slide-in can be seen.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in);
        animation.setFillAfter(false);
        signLayout.startAnimation(animation);
        signLayout.setVisibility(View.VISIBLE);
        animation.setAnimationListener(new ClearAnimationListener(this));
    }

}
