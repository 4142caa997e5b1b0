/*
 * Shows one points-store item and lets the user exchange it, add it to the cart or enter a lottery
 * for it, and also offers share, map and phone actions. initView binds the views and inflates the
 * specification popup, initData reads the "goodsId" extra and starts the detail request, and
 * setListener wires the clicks; onResume repeats the login check and the detail request each time
 * the page comes back. refreshBuyState turns the login state, the user's balance and the item's
 * stock and per-user limits into the buyState code; the exchange, cart and lottery clicks all
 * branch on that code. Inside the popup, StandardAdapter rows keep one chosen item per
 * specification in selectedUuidMap and copy it into selectedUuids and selectedNames. Network
 * replies go to callback objects that receive this activity.
 */
package com.jalvanor.qgy.ui.integral;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.a.ImageUtils;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.entity.IntegralStoreDetaiEntiry;
import com.jalvanor.qgy.entity.ShareInfo;
import com.jalvanor.qgy.entity.SlideInfo;
import com.jalvanor.qgy.http.ApiRequests;
import com.jalvanor.qgy.service.api.IntegralGoodsApi;
import com.jalvanor.qgy.ui.adapter.CycleViewPager;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.ui.map.BaiduMapActivity;
import com.jalvanor.qgy.ui.shoppingcar.ShoppingCarActivity;
import com.jalvanor.qgy.ui.webview.H5WebViewActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.PermissionUtil;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.utils.StringUtils;
import com.jalvanor.qgy.widget.WrapLayout;
import com.hx.create.SweetAlert.SweetAlertDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 积分商品详情页
 */
public class IntegralDetailActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout mRootLayout;
    private TextView goodsNameView, moreIntegralView;
    TextView integralFromView, propertyTextView, discountNumView, popupCountView, oldPriceView, addressView;
    private LinearLayout shopCarLayout;
    LinearLayout exchangeLayout, lotteryLayout, discountLayout, addressLayout;
    private WebView webView;
    private Button exchangeButton, cartButton, addCartButton, lotteryButton;
    List<IntegralStoreDetaiEntiry.DataBean.GoodsInfoBean> goodsList = new ArrayList<>();
    CycleViewPager cycleViewPager;
    private ImageView backView, shareView, popupImageView, callView;
    private TextView plusView, minusView;
    TextView sureBuyView;
    private TextView popupIntegralView;
    private ListView popupListView;
    private StandardAdapter propertyAdapter;
    private View popupView;
    PopupWindow propertyPopup;
    int pageIndex = 1;
    Dialog mLoadingDialog;
    String goodsId;
    boolean mustAddress;//是否需要地址
    /**
     * Cached result of isLoggedIn, refreshed in initData, onResume and onRestart; refreshBuyState
     * branches on this value, not on the preferences directly.
     */
    private boolean loggedIn;
    /**
     * Rebuilt from selectedUuidMap after every tag click, so its order follows HashMap iteration,
     * not the order of the specification rows.
     */
    List<String> selectedUuids = new ArrayList<>();
    /**
     * Empty until isLoggedIn sees login state 1; submitExchange sends whatever value it holds at
     * that moment.
     */
    String token = "";
    /**
     * Display names of the chosen items in click order; MarkClickListener joins them for the "已选："
     * label.
     */
    ArrayList<String> selectedNames = new ArrayList<>();
    /**
     * Stays -1 until bindGoodsInfo sets it from the discount price or the normal price.
     */
    int integralPrice = -1;//当前商品奇豆
    /**
     * Stays -1 while the stored balance is empty; in that case refreshBuyState leaves buyState
     * unchanged.
     */
    int userIntegral = -1;//登录用户奇豆
    /**
     * Holds 0 until refreshBuyState assigns a code; any value outside 100–104 makes the click
     * handlers show the "网络异常" toast.
     */
    int buyState;//100：可兑换，101：个人已达上限，102：奇豆不足，103：未登录，104：已兑完
    int buyCount;
    /**
     * Set by the exchange and cart buttons before the popup opens, so the popup's confirm step can
     * tell which button started it.
     */
    String exchangeType;//0:立即兑换，1：加入购物车
    String exchangeNum;
    String exchangeId;
    /**
     * Set by the StandardAdapter constructor to the number of specification rows.
     */
    int standardCount = -1;//规格数
    IntegralStoreDetaiEntiry.DataBean.GoodsInfoBean goodsInfo;
    String descUrl;
    List<String> goodsImgs;
    String phoneNum,address,latitude,longitude;
    String shopCity,shopRegion;
    /**
     * Both listeners are built when the object is created and hold this activity, so share results
     * and banner taps can reach its state.
     */
    private IUiListener iuiListener = new ShareListener(IntegralDetailActivity.this);
    private CycleViewPager.CycleSlideClickListener bannerListener = new GoodsImageClickListener(this);

    /**
     * Binds the main layout's views and ends with initPopupView; setListener relies on this order
     * because it dereferences minusView, plusView and sureBuyView, which only the popup inflation
     * assigns.
     */
    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_integral_store_detail);
        // The banner is a fragment, so it is found through the support fragment manager, not with
        // findViewById.
        cycleViewPager = (CycleViewPager) getSupportFragmentManager()
                .findFragmentById(R.id.cycle_viewpager_integral_detail);
        goodsNameView = (TextView) findViewById(R.id.tv_goods_name);
        integralFromView = (TextView) findViewById(R.id.tv_qidou_from_detail);
        moreIntegralView = (TextView) findViewById(R.id.more_integral_url);//获取更多奇豆地址
        exchangeButton = (Button) findViewById(R.id.liji_duihuan);
        shareView = (ImageView) findViewById(R.id.iv_share_integ_aty_detail);
        backView = (ImageView) findViewById(R.id.back_left);
        mRootLayout = (LinearLayout) findViewById(R.id.root_layout);
        webView = (WebView) findViewById(R.id.web_view_integral_dateil);
        shopCarLayout = (LinearLayout) findViewById(R.id.lin_shopcar);
        addCartButton = (Button) findViewById(R.id.jr_gwc_btn);
        cartButton = (Button) findViewById(R.id.jr_gwc_btn);
        exchangeLayout = (LinearLayout) findViewById(R.id.lin_duihuan);
        lotteryLayout = (LinearLayout) findViewById(R.id.lin_lottery);
        lotteryButton = (Button) findViewById(R.id.btn_lottery);
        discountLayout = (LinearLayout) findViewById(R.id.lin_discount_display);
        discountNumView = (TextView) findViewById(R.id.tv_discount_num);
        oldPriceView = (TextView) findViewById(R.id.tv_old_qd);
        addressLayout = (LinearLayout) findViewById(R.id.lin_address_view);
        addressView = (TextView) findViewById(R.id.tv_detail_address);
        callView = (ImageView) findViewById(R.id.iv_call_number);
        // Runs last so that every popup view exists before listeners and adapters are attached.
        initPopupView();
    }

    @Override
    protected void initData() {
        // Read first so that token and userIntegral are filled before any request or buy-state
        // calculation uses them.
        loggedIn = isLoggedIn();
        // The loading dialog is shown before the request starts; if the Intent has no "goodsId"
        // extra, no request is made.
        mLoadingDialog = DialogUtils.showLoadingDialog(this);
        mLoadingDialog.show();
        Bundle params = getIntent().getExtras();
        if (params != null) {
            goodsId = params.getString("goodsId");
        }
        if (goodsId != null) {
            loadGoodsDetail(goodsId);
        }
    }

    @Override
    protected void setListener() {
        // Every click source on the main layout goes to this activity's onClick; the popup's
        // quantity and confirm controls get their own listener objects.
        moreIntegralView.setOnClickListener(this);
        exchangeButton.setOnClickListener(this);
        shareView.setOnClickListener(this);
        backView.setOnClickListener(this);
        cartButton.setOnClickListener(this);
        shopCarLayout.setOnClickListener(this);
        lotteryButton.setOnClickListener(this);
        addressView.setOnClickListener(this);
        callView.setOnClickListener(this);
        minusView.setOnClickListener(new QuantityDecreaseListener(this));
        plusView.setOnClickListener(new QuantityIncreaseListener(this));
        sureBuyView.setOnClickListener(new BuyClickListener(this));
        // propertyAdapter is normally still null at this point; showPropertyPopup sets the adapter
        // again each time it opens, so the list gets filled then.
        if (propertyAdapter != null) {
            popupListView.setAdapter(propertyAdapter);
        } else {
            Log.d("tag", "propertyAdapter==null");
        }
    }

    final void submitExchange(String goodsInfoUuids, String account, String realName, String phone,
                        final SweetAlertDialog sweetAlertDialog) {
        // Sends the current goodsId and cached token along with the caller's account, name, phone
        // and joined spec ids; the SweetAlertDialog is handed to the callback together with this
        // activity.
        new IntegralGoodsApi().exchangeGoods(goodsId, token, account, realName, goodsInfoUuids, phone, new ExchangeGoodsCallback(IntegralDetailActivity.this, sweetAlertDialog));
    }

    @Override
    protected void initBar() {
        // The layout supplies its own back_left and share icons in place of the action bar.
        hideMyActionBar();
    }

    /**
     * 刷新购买状态
     */
    final void refreshBuyState(IntegralStoreDetaiEntiry.DataBean.GoodsInfoBean goodsInfo) {
        // Decision order: a logged-out user gets 103. A logged-in user whose userIntegral is -1
        // keeps the old buyState. Otherwise the price is compared first (discountIntegral if
        // discountDisplay is non-empty, else integral), and a lower balance gives 102. Next, a
        // missing totalLimit gives 100, and a sold count that has reached totalLimit gives 104.
        // Finally, a missing memberLimit gives 100, and the bought count against memberLimit
        // decides between 100 and 101.
        if (loggedIn) {
            System.out.println("setRecordAble:2入口；" + buyState + userIntegral);
            if (userIntegral != -1) {
                // The branch below and the one from 236 repeat the same limit checks; they differ
                // only in which price the balance is compared with.
                if (StringUtils.isEmpty(goodsInfo.getDiscountDisplay())) {
                    if (userIntegral >= goodsInfo.getIntegral()) {
                            if (goodsInfo.getTotalLimit() == null ||
                                    goodsInfo.getTotalLimit().equals("")) {
                                buyState = 100;
                                // State 100 gives the exchange and lottery buttons tv_border and
                                // the cart button yellow_color_new; every blocked state paints all
                                // three with clean_btn.
                                exchangeButton.setBackgroundResource(R.color.tv_border);
                                lotteryButton.setBackgroundResource(R.color.tv_border);
                                addCartButton.setBackgroundResource(R.color.yellow_color_new);
                            } else {
                                // A null or empty saledNum counts as 0 sold; any other non-numeric
                                // text makes Integer.parseInt throw NumberFormatException.
                                int goodsBuyCount = (goodsInfo.getSaledNum() == null ||
                                        "".equals(goodsInfo.getSaledNum())) ? 0 :
                                        Integer.parseInt(goodsInfo.getSaledNum());
                                // Stock check, e.g. totalLimit "10" with saledNum "9" passes, but
                                // with saledNum "10" the code drops to state 104.
                                if (goodsBuyCount < Integer.parseInt(goodsInfo.getTotalLimit())) {
                                    if (goodsInfo.getMemberLimit() == null
                                            | ("").equals(goodsInfo.getMemberLimit())) {
                                        buyState = 100;
                                        exchangeButton.setBackgroundResource(R.color.tv_border);
                                        lotteryButton.setBackgroundResource(R.color.tv_border);
                                        addCartButton.setBackgroundResource(R.color.yellow_color_new);
                                    } else {
                                        int userCount, number;
                                        // A null or empty boughtNum counts as 0 already bought by
                                        // this user.
                                        userCount = (goodsInfo.getBoughtNum() == null | ("").equals(goodsInfo.getBoughtNum())) ? 0 : Integer.parseInt(goodsInfo.getBoughtNum());
                                        // A memberLimit of zero or below becomes 0, so userCount <
                                        // 0 can never hold and the user gets 101; e.g. memberLimit
                                        // "3" with boughtNum "2" gives 100, with "3" gives 101.
                                        number = Integer.parseInt(goodsInfo.getMemberLimit()) > 0 ? Integer.parseInt(goodsInfo.getMemberLimit()) : 0;
                                        if (userCount < number) {
                                            buyState = 100;
                                            exchangeButton.setBackgroundResource(R.color.tv_border);
                                            lotteryButton.setBackgroundResource(R.color.tv_border);
                                            addCartButton.setBackgroundResource(R.color.yellow_color_new);
                                        } else {
                                            buyState = 101;
                                            exchangeButton.setBackgroundResource(R.color.clean_btn);
                                            addCartButton.setBackgroundResource(R.color.clean_btn);
                                            lotteryButton.setBackgroundResource(R.color.clean_btn);
                                        }

                                    }
                                } else {
                                    buyState = 104;
                                    exchangeButton.setBackgroundResource(R.color.clean_btn);
                                    addCartButton.setBackgroundResource(R.color.clean_btn);
                                    lotteryButton.setBackgroundResource(R.color.clean_btn);
                                }

                            }

                    } else {
                        // The balance is below the full price, e.g. 200 against an integral of
                        // 300, so the state is "not enough points".
                        buyState = 102;
                        exchangeButton.setBackgroundResource(R.color.clean_btn);
                        addCartButton.setBackgroundResource(R.color.clean_btn);
                        lotteryButton.setBackgroundResource(R.color.clean_btn);
                    }
                } else {
                    // The discount price is a string and is parsed here, so a null or non-numeric
                    // discountIntegral throws at this point.
                    if (userIntegral >= Integer.valueOf(goodsInfo.getDiscountIntegral())) {

                            if (goodsInfo.getTotalLimit() == null ||
                                    goodsInfo.getTotalLimit().equals("")) {
                                buyState = 100;
                                exchangeButton.setBackgroundResource(R.color.tv_border);
                                lotteryButton.setBackgroundResource(R.color.tv_border);
                                addCartButton.setBackgroundResource(R.color.yellow_color_new);
                            } else {
                                int goodsBuyCount = (goodsInfo.getSaledNum() == null ||
                                        "".equals(goodsInfo.getSaledNum())) ? 0 :
                                        Integer.parseInt(goodsInfo.getSaledNum());
                                if (goodsBuyCount < Integer.parseInt(goodsInfo.getTotalLimit())) {
                                    if (goodsInfo.getMemberLimit() == null
                                            | ("").equals(goodsInfo.getMemberLimit())) {
                                        buyState = 100;
                                        exchangeButton.setBackgroundResource(R.color.tv_border);
                                        lotteryButton.setBackgroundResource(R.color.tv_border);
                                        addCartButton.setBackgroundResource(R.color.yellow_color_new);
                                    } else {
                                        int userCount, number;
                                        userCount = (goodsInfo.getBoughtNum() == null | ("").equals(goodsInfo.getBoughtNum())) ? 0 : Integer.parseInt(goodsInfo.getBoughtNum());
                                        number = Integer.parseInt(goodsInfo.getMemberLimit()) > 0 ? Integer.parseInt(goodsInfo.getMemberLimit()) : 0;
                                        if (userCount < number) {
                                            buyState = 100;
                                            exchangeButton.setBackgroundResource(R.color.tv_border);
                                            lotteryButton.setBackgroundResource(R.color.tv_border);
                                            addCartButton.setBackgroundResource(R.color.yellow_color_new);
                                        } else {
                                            buyState = 101;
                                            exchangeButton.setBackgroundResource(R.color.clean_btn);
                                            addCartButton.setBackgroundResource(R.color.clean_btn);
                                            lotteryButton.setBackgroundResource(R.color.clean_btn);
                                        }

                                    }
                                } else {
                                    buyState = 104;
                                    exchangeButton.setBackgroundResource(R.color.clean_btn);
                                    addCartButton.setBackgroundResource(R.color.clean_btn);
                                    lotteryButton.setBackgroundResource(R.color.clean_btn);
                                }

                            }

                    } else {
                        buyState = 102;
                        exchangeButton.setBackgroundResource(R.color.clean_btn);
                        addCartButton.setBackgroundResource(R.color.clean_btn);
                        lotteryButton.setBackgroundResource(R.color.clean_btn);
                    }
                }


            } else {
                // With no stored balance the state is not recomputed; this call only re-reads the
                // preferences so a later refreshBuyState may find a balance.
                isLoggedIn();
            }
        } else {
            // Logged out: the click handlers send code 103 to LoginActivity and do not open the
            // popup.
            buyState = 103;
            exchangeButton.setBackgroundResource(R.color.clean_btn);
            addCartButton.setBackgroundResource(R.color.clean_btn);
            lotteryButton.setBackgroundResource(R.color.clean_btn);
        }
        System.out.println("setRecordAble:2出口:" + buyState + userIntegral);
    }

    /**
     * Login state 1 is the only value treated as logged in. As side effects, it parses the stored
     * balance into userIntegral (non-numeric text throws) and copies the token. An empty balance
     * leaves userIntegral at its previous value.
     */
    private boolean isLoggedIn() {
        boolean loggedIn = false;
        if (AppPreferences.getInstance()
                .getLoginState(MyApplication.instance) == 1) {
            String integralValue = AppPreferences.getInstance().getIntegralConut(IntegralDetailActivity.this);
            if (integralValue != null && !integralValue.equals("")) {
                userIntegral = Integer.parseInt(integralValue);
            } else {
                Log.d("integral == null", "== null");
            }
            token = AppPreferences.getInstance().getToken(MyApplication.instance);
            loggedIn = true;
        }
        return loggedIn;
    }

    /**
     * 获取商品详情
     */
    private void loadGoodsDetail(String goodsId) {
        // Sends the stored longitude before the latitude, both turned into strings, with the item
        // id; GoodsDetailCallback receives this activity to handle the reply.
        new IntegralGoodsApi().getGoodsDetail(goodsId, String.valueOf(AppPreferences.getInstance().getLonPosition(MyApplication.instance)), String.valueOf(AppPreferences.getInstance().getLatPosition(MyApplication.instance)), new GoodsDetailCallback(IntegralDetailActivity.this));
    }

    /**
     * 绑定界面商品数据
     */
    final void bindGoodsInfo() {
        // Requires goodsInfo to be set already. integralPrice follows the same price choice as
        // refreshBuyState: discountIntegral when discountDisplay is non-empty, otherwise integral.
        descUrl = goodsInfo.getGoodsDescUrl();
        goodsNameView.setText(goodsInfo.getGoodsDetName());
        if (StringUtils.isNotEmpty(goodsInfo.getDiscountDisplay())) {
            integralPrice = Integer.valueOf(goodsInfo.getDiscountIntegral());
        } else {
            integralPrice = goodsInfo.getIntegral();
        }
        mustAddress = goodsInfo.isMustAddress();
    }


    /**
     * Wraps each URL in a SlideInfo; a null or empty list gives an empty slide list, and
     * showBanners then changes nothing.
     */
    public void setBannerUrls(List<String> urls) {
        List<SlideInfo> slideInfos = new ArrayList<>();
        if (urls != null && urls.size() > 0) {
            for (String url : urls) {
                SlideInfo info = new SlideInfo();
                info.setUrl(url);
                slideInfos.add(info);
            }
        }
        showBanners(slideInfos);
    }

    /**
     * 显示banner图片
     */
    public void showBanners(List<SlideInfo> bannerImages) {
        // One image gives one view with looping and autoplay off. For n images, n + 2 views are
        // built: the last image, all n images, then the first image again. For example, A,B,C
        // becomes C,A,B,C,A, and the extra views at each end let the pager wrap around.
        int bannerNum = (bannerImages == null) ? 0 : bannerImages.size();
        if (bannerNum != 0) {
            List<ImageView> views = new ArrayList<>();
            if (bannerNum == 1) {
                // With exactly one image, size() - 1 is 0, so this is the only image.
                views.add(ImageUtils.createImageView(this, bannerImages.get(bannerImages.size() - 1).getUrl()));
                cycleViewPager.setLoop(false);
                cycleViewPager.setData(views, bannerImages, bannerListener);
                cycleViewPager.setAutoPlay(false);
            } else {
                views.add(ImageUtils.createImageView(this, bannerImages.get(bannerImages.size() - 1).getUrl()));
                for (int i = 0; i < bannerImages.size(); i++) {
                    views.add(ImageUtils.createImageView(this, bannerImages.get(i).getUrl()));
                }
                views.add(ImageUtils.createImageView(this, bannerImages.get(0).getUrl()));
                cycleViewPager.setLoop(true);
                cycleViewPager.setData(views, bannerImages, bannerListener);
                cycleViewPager.setAutoPlay(true); //设置为轮播
                // Autoplay moves to the next slide every 3000 ms.
                cycleViewPager.setInterval(3000);
                cycleViewPager.setIndicatorBottomCenter();
            }
        }
    }

    /**
     * JavaScript and zoom are turned on before the description URL loads; a new
     * DetailWebViewClient holding this activity is installed on every call.
     */
    final void loadWebDetail(String descUrl) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webView.requestFocus();
        webView.loadUrl(descUrl);
        DetailWebViewClient webClient = new DetailWebViewClient(this);
        webView.setWebViewClient(webClient);
    }

    /**
     * Builds a new adapter from the standard list; its constructor calls size(), so a null list
     * throws. The popup shows the first goods image with its URL stored as the view tag.
     */
    final void bindPopupInfo(IntegralStoreDetaiEntiry.DataBean.GoodsInfoBean goodsInfo) {
        List<IntegralStoreDetaiEntiry.DataBean.GoodsInfoBean.StandardBean> standard = goodsInfo.getStandard();
        propertyAdapter = new StandardAdapter(this, standard);
        if (goodsInfo.getGoodsImgs() != null && goodsInfo.getGoodsImgs().size() != 0) {
            String indexUrl = goodsInfo.getGoodsImgs().get(0);
            popupImageView.setTag(indexUrl);
            ImageLoader.getInstance().displayImage(indexUrl, popupImageView);
        }
        // The price text reads the goodsInfo field, not the parameter, so the field must be set
        // before this runs.
        if (StringUtils.isNotEmpty(this.goodsInfo.getDiscountDisplay())) {
            String realIntegral = this.goodsInfo.getDiscountIntegral() + "奇豆";
            popupIntegralView.setText(realIntegral);
        } else {
            String realIntegral = String.valueOf(this.goodsInfo.getIntegral())+"奇豆";
            popupIntegralView.setText(realIntegral);
        }
    }

    /**
     * 初始化PopupWindow所需的控件
     */
    private void initPopupView() {
        // Inflated once and reused as the content of every PopupWindow that showPropertyPopup
        // creates, so selections and text made in these views stay between openings.
        popupView = View.inflate(this,
                R.layout.integral_datail_popwindow, null);
        // The close icon inside the popup goes to onClick under back_iv_right_top.
        popupView.findViewById(R.id.back_iv_right_top)
                .setOnClickListener(this);
        popupImageView = (ImageView) popupView.findViewById(R.id.iv_integral_pop);
        popupIntegralView = (TextView) popupView.findViewById(R.id.tv_integral_qidou_cuont_pop);
        propertyTextView = (TextView) popupView.findViewById(R.id.tv_property_pop);
        sureBuyView = (TextView) popupView.findViewById(R.id.sure_buy);
        minusView = (TextView) popupView.findViewById(R.id.tv_jian);
        plusView = (TextView) popupView.findViewById(R.id.tv_jia);
        popupCountView = (TextView) popupView.findViewById(R.id.tv_count_pop);
        popupListView = (ListView) popupView
                .findViewById(R.id.list_view_pop_store_detail);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the "get more points" H5 page. The token is added only when login state is 1;
            // otherwise the null reference is concatenated into the query as the text "null".
            case R.id.more_integral_url:
                Bundle bundlePBL = new Bundle();
                int loginState = AppPreferences.getInstance().getLoginState(MyApplication.instance);
                String token = null;
                if(loginState == 1){
                    token = AppPreferences.getInstance().getToken(MyApplication.instance);
                }
                String url = AppConfig.staticBaseUrl + "step2/index.html?token="+token+"&app=android";
                bundlePBL.putString("content", url);
                AppCommonUtils.startActivityWithBundle(IntegralDetailActivity.this, bundlePBL, H5WebViewActivity.class);
                break;
            // Add to cart: marks exchangeType "1" and then uses the same buyState dispatch as the
            // exchange button, so only state 100 opens the specification popup.
            case R.id.jr_gwc_btn://加入购物车
                exchangeType = "1";
                if (buyState == 100) {
                    showPropertyPopup();
                } else if (buyState == 101) {
                    showToast("个人已达上限", 2000);
                } else if (buyState == 102) {
                    showToast("奇豆不足", 2000);
                } else if (buyState == 103) {
                    AppCommonUtils.startActivityWithBundle(IntegralDetailActivity.this, null, LoginActivity.class);
                } else if (buyState == 104) {
                    showToast("该商品已兑完", 2000);
                } else {
                    // Reached when buyState is outside 100–104, such as the initial 0 before
                    // refreshBuyState has run; the toast shows the raw state and balance.
                    showToast("网络异常" + buyState + userIntegral + "数值错误", 2000);
                }
                break;
            // The lottery is offered only in state 100. It uses the discount price when
            // discountDisplay is non-empty and only opens a confirm dialog; no request is sent
            // yet.
            case R.id.btn_lottery://点击按钮抽奖
                if (buyState == 100) {
                    if (StringUtils.isNotEmpty(goodsInfo.getDiscountDisplay())) {
                        showLotteryDialog(goodsInfo.getDiscountIntegral(), goodsInfo.getGoodsId());
                    } else {
                        showLotteryDialog(goodsInfo.getIntegral()+"", goodsInfo.getGoodsId());
                    }
                } else if (buyState == 101) {
                    showToast("个人已达上限", 2000);
                } else if (buyState == 102) {
                    showToast("奇豆不足", 2000);
                } else if (buyState == 103) {
                    AppCommonUtils.startActivityWithBundle(IntegralDetailActivity.this, null, LoginActivity.class);
                } else if (buyState == 104) {
                    showToast("该商品已兑完", 2000);
                } else {
                    showToast("网络异常" + buyState + userIntegral + "数值错误", 2000);
                }
                break;
            // The cart page requires login state 1, checked from the preferences rather than from
            // the cached loggedIn.
            case R.id.lin_shopcar://购物车
                if (AppPreferences.getInstance()
                        .getLoginState(MyApplication.instance) == 1) {
                    startActivity(new Intent(IntegralDetailActivity.this, ShoppingCarActivity.class));
                } else {
                    AppCommonUtils.startActivityWithBundle(IntegralDetailActivity.this, null, LoginActivity.class);
                }
                break;
            case R.id.iv_share_integ_aty_detail:
                // Sharing is skipped until the item details, with a non-empty name, have been
                // loaded.
                if (goodsInfo == null || android.text.TextUtils.isEmpty(goodsInfo.getGoodsDetName())){
                    return;
                }
                //标题
                String sharetitle = goodsInfo.getGoodsDetName();
                //详情
                String shareContent;
                // The share text keeps at most the first 100 characters of the description.
                if (goodsInfo.getGoodsDesc().length() > 100) {
                    shareContent = goodsInfo.getGoodsDesc().substring(0, 100);
                } else {
                    shareContent = goodsInfo.getGoodsDesc();
                }
                //分享图标
                String sharePic = goodsInfo.getGoodsImgs().size() > 0 ? goodsInfo.getGoodsImgs().get(0) : "";
                //分享地址
                String shareTargetUrl = goodsInfo.getShareUrl();
                // An empty title becomes "", and an empty image falls back to share_img.png under
                // AppConfig.staticBaseUrl.
                sharetitle = (TextUtils.isEmpty(sharetitle)) ? "" : sharetitle;
                shareContent = (android.text.TextUtils.isEmpty(shareContent)) ? "" : shareContent;
                sharePic = (android.text.TextUtils.isEmpty(sharePic)) ? AppConfig.staticBaseUrl + "share_img.png" : sharePic;
                ShareInfo info = new ShareInfo();
                info.setTitle(sharetitle);
                info.setContent(shareContent);
                info.setImgUrl(sharePic);
                info.setUrl(shareTargetUrl);
             // The share popup is anchored to the root layout, and its results go to iuiListener.
             com.jalvanor.qgy.account.ShareManager.getInstance().showSharePopupWithHandler(
                        this, info, iuiListener, mRootLayout, null);
                break;
            case R.id.back_iv_right_top:
                // The close icon only exists inside the popup, so propertyPopup has been created
                // by the time this runs.
                propertyPopup.dismiss();
                break;
            // Exchange now: marks exchangeType "0" and then follows the same buyState dispatch as
            // the cart button.
            case R.id.liji_duihuan://立即兑换
                exchangeType = "0";
                if (buyState == 100) {
                    showPropertyPopup();
                } else if (buyState == 101) {
                    showToast("个人已达上限", 2000);
                } else if (buyState == 102) {
                    showToast("奇豆不足", 2000);
                } else if (buyState == 103) {
                    AppCommonUtils.startActivityWithBundle(IntegralDetailActivity.this, null, LoginActivity.class);
                } else if (buyState == 104) {
                    showToast("该商品已兑完", 2000);
                } else {
                    showToast("网络异常" + buyState + userIntegral + "数值错误", 2000);
                }
                break;
            case R.id.back_left:
                finish();
                break;
            // Double.valueOf needs latitude and longitude to hold numeric text; null or other text
            // throws before the map screen starts.
            case R.id.tv_detail_address:
                Intent intent1 = new Intent(IntegralDetailActivity.this,BaiduMapActivity.class);
                intent1.putExtra("latitude", Double.valueOf(latitude));
                intent1.putExtra("longitude",Double.valueOf(longitude));
                intent1.putExtra("address",address);
                startActivity(intent1);
                break;
            // Dials only when a number exists. The request code 15 given to the permission check
            // is the same one onRequestPermissionsResult handles by dialing phoneNum.
            case R.id.iv_call_number:
                if(StringUtils.isNotEmpty(phoneNum)){
                    if(PermissionUtil.checkCallPhonePermission(this, 15)) {
                        Uri telUri = Uri.parse("tel:" + phoneNum);
                        Intent intent = new Intent(Intent.ACTION_CALL, telUri);
                        // ACTION_CALL starts only if CALL_PHONE is granted at this moment;
                        // otherwise nothing happens here.
                        if (android.support.v4.app.ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE)
                                == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        }
                    }
                }else {
                    showToast("暂无联系方式", Toast.LENGTH_SHORT);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Shows the dialog before setting its content, then sizes the window to 80% of
     * AppState.screenWidth, e.g. 1080 px gives 864 px. The price string is formatted into
     * lottery_info. Confirm passes goodsId and the dialog to DialPhoneListener.
     */
    final void showLotteryDialog(final String integral,final String goodsId) {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_integral_lottery);
        int width = (int) (AppState.screenWidth * 0.8);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView dialogCancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView lotteryInfo = (TextView) window.findViewById(R.id.tv_message);
        String info = String.format(getString(R.string.lottery_info), integral);
        lotteryInfo.setText(info);
        TextView dialogConfirm = (TextView) window.findViewById(R.id.tv_ok);
        dialogCancel.setOnClickListener(new DismissDialogListener(this, dialog));
        dialogConfirm.setOnClickListener(new DialPhoneListener(this, goodsId, dialog));
    }

    /**
     * 请求用户抽奖
     */
    final void requestLottery(String goodsId) {
        // The loading dialog opens before the lottery request; the second argument is sent as an
        // empty string, and LotteryCallback receives this activity.
        mLoadingDialog.show();
        ApiRequests.lotteryIntegralGoods(goodsId, "", new LotteryCallback(IntegralDetailActivity.this));
    }

    /**
     * 显示中奖dialog
     */
    final void showLotteryWin(final String exchangeId) {
        // Same 80%-width layout as the other dialogs. The write-now button gets exchangeId through
        // AddressClickListener, and try-again gets ExchangeConfirmClickListener.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_integral_lottery_win);
        int width = (int) (AppState.screenWidth * 0.8);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView dialogConfirm = (TextView) window.findViewById(R.id.tv_write_now);
        TextView tryAgain = (TextView) window.findViewById(R.id.tv_try_again);
        tryAgain.setOnClickListener(new ExchangeConfirmClickListener(this, dialog));
        dialogConfirm.setOnClickListener(new AddressClickListener(this, exchangeId, dialog));
    }

    /**
     * 显示很遗憾错过没有中奖
     */
    final void showLotteryLose() {
        // Lose dialog: cancel and try-again each get a listener holding this activity and the
        // dialog, sized like the others.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_integral_lottery_lose);
        int width = (int) (AppState.screenWidth * 0.8);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView dialogCancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView dialogConfirm = (TextView) window.findViewById(R.id.tv_try_again);
        dialogCancel.setOnClickListener(new DialogDismissClickListener(this, dialog));
        dialogConfirm.setOnClickListener(new ExchangeDialogClickListener(this, dialog));
    }


    final void requestExchange(String skuId, String addressId, String isCart) {
        // Shows the loading dialog, then sends the sku, address id and cart flag to addGoodsCart;
        // ExchangeResponseListener handles the reply.
        mLoadingDialog.show();
        ApiRequests.addGoodsCart(skuId, addressId, isCart, new ExchangeResponseListener(this));
    }

    /**
     * 显示规格选择对话框
     */
    private void showPropertyPopup() {
        // Creates a new full-screen PopupWindow on each call but reuses the same popupView. The
        // ColorDrawable 0xffffff has alpha 0, so the background is transparent. With focusable
        // false the back key reaches the activity, and onKeyDown dismisses the popup there.
        propertyPopup = new PopupWindow(this);
        propertyPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        propertyPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        propertyPopup.setContentView(popupView);
        propertyPopup.setBackgroundDrawable(new ColorDrawable(0xffffff));
        propertyPopup.setOutsideTouchable(true);
        propertyPopup.setFocusable(false);
        propertyPopup
                .showAtLocation(exchangeButton, Gravity.CENTER, 0, 0);
        // Attaches the adapter that bindPopupInfo last built, so the popup's rows match the latest
        // item details.
        popupListView.setAdapter(propertyAdapter);
        // SpecPopupDismissListener receives this activity whenever the popup closes, whether by
        // the close icon, the back key or an outside touch.
        propertyPopup.setOnDismissListener(new SpecPopupDismissListener(this));
    }


    /**
     * One list row per specification, each showing its items as selectable tags; the constructor
     * also publishes the row count to standardCount.
     */
    class StandardAdapter extends BaseAdapter {
        private List<IntegralStoreDetaiEntiry.DataBean.GoodsInfoBean.StandardBean> standard;
        private Context mContext;

        StandardAdapter(Context context, List<IntegralStoreDetaiEntiry.DataBean.GoodsInfoBean.StandardBean> standard) {
            mContext = context;
            this.standard = standard;
            standardCount = standard.size();
        }

        @Override
        public int getCount() {
            return standard.size();
        }

        @Override
        public Object getItem(int position) {
            return standard.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // A newly inflated row gets the specification name, its items as tags in a WrapLayout
            // and a MarkClickListener tied to this row position.
            if (convertView == null) {
                convertView = View.inflate(IntegralDetailActivity.this,
                        R.layout.integral_detail_pop_list_item, null);
                TextView standardName = (TextView) convertView.findViewById(R.id.tv_pop_property_name);
                WrapLayout itemLayout = (WrapLayout) convertView.findViewById(R.id.item_standard);
                IntegralStoreDetaiEntiry.DataBean.GoodsInfoBean.StandardBean standardInfo = standard.get(position);
                List<IntegralStoreDetaiEntiry.DataBean.GoodsInfoBean.StandardBean.ItemBean> itemList = standardInfo.getItem();
                standardName.setText(standardInfo.getName());
                itemLayout.setItems(itemList, mContext, 12, 10, 5, 10, 5, 0, 10, 10, 10);
                itemLayout.setMarkClickListener(new MarkClickListener(position, itemList, itemLayout));
            }
            return convertView;
        }

        /**
         * Tag clicks are keyed by row position in selectedUuidMap, so each specification holds at
         * most one selected item at a time.
         */
        class MarkClickListener implements WrapLayout.OnTagClickListener {
            private int position;
            private List<IntegralStoreDetaiEntiry.DataBean.GoodsInfoBean.StandardBean.ItemBean> itemList;
            private WrapLayout itemLayout;

            MarkClickListener(int position, List<IntegralStoreDetaiEntiry.DataBean.GoodsInfoBean.StandardBean.ItemBean> itemList, WrapLayout itemLayout) {
                this.position = position;
                this.itemList = itemList;
                this.itemLayout = itemLayout;
            }

            @Override
            public void onTagClick(int tagPosition, IntegralStoreDetaiEntiry.DataBean.GoodsInfoBean.StandardBean.ItemBean info, View view) {
                TextView itemTextView = (TextView) view;
                // Clicking the selected tag clears it: its row entry leaves the map and its name
                // leaves selectedNames.
                if (itemTextView.isSelected()) {
                    itemTextView.setSelected(false);
                    itemTextView.setTextColor(android.support.v4.content.ContextCompat.getColor(IntegralDetailActivity.this, R.color.clean_btn));
                    selectedUuidMap.remove(position);
                    selectedNames.remove(info.getName());
                } else {
                    // The row has nothing selected yet, so this tag becomes the row's choice.
                    if (!selectedUuidMap.containsKey(position)) {
                        itemTextView.setSelected(true);
                        itemTextView.setTextColor(android.support.v4.content.ContextCompat.getColor(IntegralDetailActivity.this, R.color.white));
                        selectedUuidMap.put(position, info.getUuid());
                        selectedNames.add(info.getName());
                    } else {
                        // 同一规格已有选中项时，先取消原选中项
                        String oldUuid = selectedUuidMap.get(position);
                        // Finds the previous tag by uuid and clears it, assuming child i of
                        // itemLayout matches itemList entry i. For example, with S, M, L and M
                        // selected, clicking L clears M and the map then holds the uuid of L for
                        // this row.
                        for (int i = 0; i < itemList.size(); i++) {
                            if (itemList.get(i).getUuid().equals(oldUuid)) {
                                TextView itemShow = (TextView) itemLayout.getChildAt(i);
                                itemShow.setSelected(false);
                                itemShow.setTextColor(android.support.v4.content.ContextCompat.getColor(IntegralDetailActivity.this, R.color.clean_btn));
                                selectedNames.remove(itemShow.getText().toString());
                            }
                        }
                        itemTextView.setSelected(true);
                        itemTextView.setTextColor(android.support.v4.content.ContextCompat.getColor(IntegralDetailActivity.this, R.color.white));
                        selectedUuidMap.put(position, info.getUuid());
                        selectedNames.add(info.getName());
                    }
                }
                // Rebuilt on every click so selectedUuids always mirrors the map's values.
                selectedUuids.clear();
                for (HashMap.Entry<Integer, String> entry : selectedUuidMap.entrySet()) {
                    String uuid = entry.getValue();
                    selectedUuids.add(uuid);
                }
                // Joins the names with a full-width comma, e.g. ["红", "L"] gives "已选：红，L"; with no
                // names the label is set blank instead.
                String popShow = "已选：";
                for (int a = 0; a < selectedNames.size(); a++) {
                    if (a < selectedNames.size() - 1) {
                        popShow += selectedNames.get(a) + "，";
                    } else {
                        popShow += selectedNames.get(a);
                    }
                }
                if (selectedNames.size() == 0) {
                    propertyTextView.setText("");
                } else {
                    propertyTextView.setText(popShow);
                }
            }
        }
    }

    /**
     * Maps each specification row position to the uuid of its chosen item; it is shared by every
     * row's MarkClickListener.
     */
    private HashMap<Integer, String> selectedUuidMap = new HashMap<>();

    @Override
    protected void onResume() {
        super.onResume();
        loggedIn = isLoggedIn();
        if (goodsId != null) {
            loadGoodsDetail(goodsId);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the popup if one was ever created, and the event still goes to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (propertyPopup != null) {
                propertyPopup.dismiss();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Recomputes the login state and buy state from the cached goodsInfo without a new
        // request, so the button colours update straight away.
        super.onRestart();
        pageIndex = 1;
        loggedIn = isLoggedIn();
        if (goodsInfo != null) {
            refreshBuyState(goodsInfo);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // An empty grantResults counts as not granted, so a cancelled request also shows the sqsb
        // toast.
        int length = grantResults.length;
        boolean grantedAllPermissions = length > 0;
        for (int i = 0; i < length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                grantedAllPermissions = false;
                break;
            }
        }
        if (!grantedAllPermissions) {
            Toast.makeText(this, R.string.sqsb, Toast.LENGTH_SHORT).show();
        }
        switch (requestCode) {
            // Code 15 matches the call button's permission check; once granted, the call to
            // phoneNum is placed here, and other codes go to super.
            case 15:
                if (grantedAllPermissions && android.support.v4.app.ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED) {
                    Uri telUri = Uri.parse("tel:" + phoneNum);
                    Intent intent = new Intent(Intent.ACTION_CALL, telUri);
                    startActivity(intent);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


}
