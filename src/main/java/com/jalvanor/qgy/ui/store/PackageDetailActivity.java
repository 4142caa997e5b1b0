/*
 * Shows one package's detail page and lets the user buy it, add it to the cart or open its store's
 * phone, QQ chat and map. initData reads the package id from the intent and starts one of two
 * detail requests, handled by listener objects built with this activity. bindStoreInfo,
 * setupBanner and bindPackageDetail read the packages and store fields, so they can only run once
 * those fields are set. Every click, including those on views inside the buy popup, goes to
 * onClick. buyCount is shared between the popup counter and the bottom counter, and it keeps its
 * value when the popup is rebuilt.
 */
package com.jalvanor.qgy.ui.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.entity.Packages;
import com.jalvanor.qgy.entity.StoreList;
import com.jalvanor.qgy.http.ApiRequests;
import com.jalvanor.qgy.a.ImageUtils;
import com.jalvanor.qgy.interfaces.callbacks.ResponseCallback;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.ShoppingCartApi;
import com.jalvanor.qgy.service.api.StoreApi;
import com.jalvanor.qgy.ui.adapter.GuessYouLikeAdapter;
import com.jalvanor.qgy.ui.adapter.SlideCycleViewPager;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.home.MainActivity;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.ui.map.BaiduMapActivity;
import com.jalvanor.qgy.ui.order.ConfirmOrderSubmitActivity;
import com.jalvanor.qgy.ui.shopcart.ShopcartActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.MyOpenGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 商品详情界面
 * 
 */
@SuppressLint({ "InflateParams", "SetJavaScriptEnabled" })
public class PackageDetailActivity extends BaseActivity implements
		View.OnClickListener {
	// Replaced by a new dialog on each showBuyPopup call; it stays null until the first popup,
	// which is why dismissPopup checks it.
	private DialogPlus popupDialog;
	// Rebound to the newly inflated popup view each time the popup opens, so the sub_tv and add_tv
	// cases update the popup that is currently shown.
	private TextView numTv;// 支付套餐时的数量TextView
	private TextView bottomNumTv;// 底部的套餐数量TextView
	// Read by showBuyPopup; the yxtc_layout click sets it to true and the ljgm_btn click sets it
	// back to false before each popup.
	private boolean buyNowOnly;// 控制是否只弹出“立即购买”按钮只限于点击优享套餐时弹出
	private ImageButton backBtn;// 顶部的返回按钮
	private ImageButton homeBtn;// 顶部的首页按钮
	private TextView storeNameTv;// 游戏的名称TextView
	private TextView tcmcTv;// 套餐名字TextView
	private TextView tcjTv;// 套餐价TextView
	private TextView salesTv;// 已售数量TextView
	private TextView storeAddrTv;// 游戏地址TextView
	private LinearLayout storeTelLayout;// 游戏电话所在的LinearLayout
	private TextView storeTelTv;// 游戏电话TextView
	private LinearLayout customerServiceQqLayout;// 客服QQ所在的LinearLayout
	private TextView customerServiceQqTv;// 客服QQ
	private WebView packagesDetailWv;// 套餐详情
	private LinearLayout bottomLayout;
	private MyOpenGridView guessGridView;// 猜你喜欢中的游戏
	private LinearLayout yxtcLayout;// 优享套餐整个模块
	private LinearLayout gwcLayout;// 购物车整个模块
	private Button gwcBtn;//购物车Button
	private TextView gwcTv;//购物车TextView
	private LinearLayout scLayout;// 收藏整个模块
	private Button scBtn;//收藏Button
	private TextView scTv;//收藏TextView
	private Button ljgmBtn;// 立即购买按钮
	private Button jrGwcBtn;// 加入购物车按钮
	private LinearLayout addressLayout;//游戏地址所在的LinearLayout
	StoreList store;// 该卡所对应游戏的所有信息
	private String storeTel;// 该卡所对应游戏的电话
	private SlideCycleViewPager slideCycleViewPager;// 轮播ViewPager
	Packages packages;// 该套餐所对应的卡的信息
	private int buyCount = 1;// 套餐购买份数
	private String packagesId;// 套餐的packagesId
	private Boolean fromCard;// 是否从卡进来的
	private Boolean hidePackage;// 是否隐藏了套餐
	// 添加到购物车后的回调接口
	private ResponseCallback<JSONObject> cartAddCallback = new PackageAddCartListener(
			this);
	// 猜你喜欢请求数据成功的回调接口
	BaseRequest.ResponseListener storeLoadListener = new PackageGuessLikeListener(
			this);
	// Created in setupGuessGrid during initView and handed to the grid; the guess-you-like
	// listener field is built with this activity.
	GuessYouLikeAdapter guessAdapter;// 猜你喜欢的适配器
	// Kept only in memory and toggled by the sc_layout click; the shown code sends no request for
	// it.
	private boolean collected;// 是否已收藏

	@Override
	protected void initView() {
		// 设置自定义的内容布局
		setMyContentView(R.layout.activity_packages_detail);
		// 从Fragment中获取ViewPager
		slideCycleViewPager = (SlideCycleViewPager) getSupportFragmentManager()
				.findFragmentById(R.id.slide_cycle_viewpager_content_fragment);
		// 获取控件
		// 获取顶部的返回按钮
		backBtn = (ImageButton) findViewById(R.id.back_btn);
		// 获取顶部的首页按钮
		homeBtn = (ImageButton) findViewById(R.id.home_btn);
		// 获取游戏的名称TextView
		storeNameTv = (TextView) findViewById(R.id.store_name_tv);
		// 获取套餐名字TextView
		tcmcTv = (TextView) findViewById(R.id.tcmc_tv);
		// 获取套餐价TextView
		tcjTv = (TextView) findViewById(R.id.tcj_tv);
		// 获取已售数量TextView
		salesTv = (TextView) findViewById(R.id.yxs_tv);
		// 获取游戏地址TextView
		storeAddrTv = (TextView) findViewById(R.id.store_addr_tv);
		// 获取游戏电话所在的LinearLayout
		storeTelLayout = (LinearLayout) findViewById(R.id.store_tel_layout);
		// 获取游戏电话TextView
		storeTelTv = (TextView) findViewById(R.id.store_tel_tv);
		// 获取客服QQ所在的LinearLayout
		customerServiceQqLayout = (LinearLayout) findViewById(R.id.customer_service_qq_layout);
		// 获取客服QQ
		customerServiceQqTv = (TextView) findViewById(R.id.customer_service_qq_tv);
		// 获取底部的套餐数量TextView
		bottomNumTv = (TextView) findViewById(R.id.sl_tv);
		// 获取套餐说明
		packagesDetailWv = (WebView) findViewById(R.id.packages_detail_wv);
		// 获取底部包含各种按钮的LinearLayout
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		// 获取猜你喜欢GridView
		guessGridView = (MyOpenGridView) findViewById(R.id.guess_you_like_gv);
		// 获取优享套餐整个模块
		yxtcLayout = (LinearLayout) findViewById(R.id.yxtc_layout);
		// 获取购物车整个模块LinearLayout
		gwcLayout = (LinearLayout) findViewById(R.id.gwc_layout);
		//获取购物车Button
		gwcBtn = (Button) findViewById(R.id.gwc_btn);
		//获取购物车TextView
		gwcTv = (TextView) findViewById(R.id.gwc_tv);
		// 获取收藏整个模块LinearLayout
		scLayout = (LinearLayout) findViewById(R.id.sc_layout);
		//获取收藏Button
		scBtn = (Button) findViewById(R.id.sc_btn);
		//获取收藏TextView
		scTv = (TextView) findViewById(R.id.sc_tv);
		// 获取底部立即购买按钮
		ljgmBtn = (Button) findViewById(R.id.ljgm_btn);
		// 获取加入购物车按钮
		jrGwcBtn = (Button) findViewById(R.id.jr_gwc_btn);
		// 让返回按钮获取焦点
		backBtn.setFocusable(true);
		// Gives the back button the first focus, so the layout's first focusable view does not
		// take it.
		backBtn.setFocusableInTouchMode(true);
		backBtn.requestFocus();
		// 获取游戏地址所在的LinearLayout
		addressLayout = (LinearLayout) findViewById(R.id.lin_address);
		// 加载猜你喜欢
		setupGuessGrid();
	}

	@Override
	protected void initData() {
		// 获取意图
		Intent intent = getIntent();
		// If packages_id is missing or empty, no request starts and store, fromCard and
		// hidePackage stay null.
		if (intent != null) {
			// 获取该游戏的packagesId
			packagesId = intent.getStringExtra("packages_id");
			// 该套餐所在的二维码
			String uniqueQrCode = intent.getStringExtra("uniqueQRCode");
			// hide_package decides the path: true uses the QR-code request with uniqueQRCode, and
			// false or absent uses the plain id request.
			if (!TextUtils.isEmpty(packagesId)) {
				//是否隐藏了该套餐
				hidePackage = intent.getBooleanExtra("hide_package", false);
				// 请求获取游戏详情
				if (hidePackage) {
					loadPackageByQrCode(packagesId, uniqueQrCode);
				} else {
					requestPackageDetail(packagesId);
				}
				// 获取该套餐所对应的游戏的所有信息
				store = intent.getParcelableExtra("store");
				// 是否来自卡片
				fromCard = intent.getBooleanExtra("from_card", false);
			}
		}
	}

	/**
	 * 绑定该游戏数据信息
	 */
	final void bindStoreInfo() {
		// 该游戏的名称
		String storeFullName = store.getStoreFullName();
		// Null store fields are shown as empty text rather than the string "null".
		storeNameTv.setText(storeFullName == null ? ""
				: storeFullName);
		// 游戏的地址
		String address = store.getStoreAddress();
		storeAddrTv.setText(address == null ? ""
				: address);
		// 该游戏的电话
		storeTel = store.getStoreTel();
		// Normalised to "" so the store_tel_layout click tests one empty value instead of null.
		storeTel = storeTel == null ? "" : storeTel;
		// Only packages of type 1 change the buy button. Flag 2 keeps it clickable, while flags 0
		// and 1 remove its listener and grey it with different texts. Any other flag, or another
		// type, leaves the button as setListener set it.
		if (packages != null && packages.getPackagesType() == 1) {
			if(packages.getPackagesBuyFlag() == 2){
				ljgmBtn.setOnClickListener(this);
			}else if(packages.getPackagesBuyFlag() == 0){
				ljgmBtn.setOnClickListener(null);
				ljgmBtn.setBackgroundResource(R.drawable.default_gary_cornor);
				ljgmBtn.setText(getString(R.string.ysw));
			}else if(packages.getPackagesBuyFlag() == 1){
				ljgmBtn.setOnClickListener(null);
				ljgmBtn.setBackgroundResource(R.drawable.default_gary_cornor);
				ljgmBtn.setText(getString(R.string.nygm));
			}
		}
		// 绑定游戏的电话
		storeTelTv.setText(storeTel);
	}

	// 请求获取游戏详情
	private void requestPackageDetail(String packagesId) {
		// Both detail paths show the same progress dialog before their request.
		showProgressDialog(R.string.qsh);
		StoreApi.queryPackages(packagesId, new PackageDetailLoadListener(this));
	}

	// 加载游戏详情
	private void loadPackageByQrCode(String packagesId, String uniqueQRCode) {
		showProgressDialog(R.string.qsh);
		// The QR-code path goes through ApiRequests with a JSON listener, while the plain path
		// uses StoreApi.
		ApiRequests.queryPackages(packagesId, uniqueQRCode,
				new PackageDetailJsonListener(this));
	}

	/**
	 * 设置Banner
	 */
	final void setupBanner() {
		// Needs packages to be set; with a null or empty URL list no banner is built.
		List<String> mDataList = packages.getPackagesBigUrl();
		int mDataListSize = mDataList == null ? 0 : mDataList.size();
		if (mDataListSize != 0) {
			List<ImageView> mViewList = new ArrayList<ImageView>();
			// A single image gets one view, with looping and autoplay off.
			if (mDataListSize == 1) {
				mViewList.add(ImageUtils.createImageView(PackageDetailActivity.this,
						mDataList.get(mDataList.size() - 1)));
				slideCycleViewPager.setLoop(false);
				slideCycleViewPager.setData(mViewList, mDataList, null);
				slideCycleViewPager.setAutoPlay(false);
			} else {
				// 存放的是轮播显示的ImageView
				mViewList.add(ImageUtils.createImageView(PackageDetailActivity.this,
						mDataList.get(mDataList.size() - 1)));
				for (int i = 0; i < mDataList.size(); i++) {
					mViewList.add(ImageUtils.createImageView(PackageDetailActivity.this,
							mDataList.get(i)));
				}
				mViewList.add(ImageUtils.createImageView(PackageDetailActivity.this,
						mDataList.get(0)));
				slideCycleViewPager.setLoop(true);
				slideCycleViewPager.setData(mViewList, mDataList, null);
				slideCycleViewPager.setAutoPlay(true);
				// Autoplay advances every 3000 ms.
				slideCycleViewPager.setInterval(3000);
				slideCycleViewPager.setIndicatorBottomCenter();
			}
		}
	}

	/**
	 * 绑定游戏详情
	 */
	final void bindPackageDetail() {
		// Hidden-buy 0 shows the bottom buy bar and 1 hides it; any other value leaves its current
		// visibility.
		if (packages.getPackagesHiddenBuy() == 0) {
			bottomLayout.setVisibility(View.VISIBLE);
		} else if (packages.getPackagesHiddenBuy() == 1) {
			bottomLayout.setVisibility(View.GONE);
		}
		packagesDetailWv.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		packagesDetailWv.setVerticalScrollBarEnabled(false);
		packagesDetailWv.setVerticalScrollbarOverlay(false);
		packagesDetailWv.setHorizontalScrollBarEnabled(false);
		packagesDetailWv.setHorizontalScrollbarOverlay(false);
		// The package description is loaded as a URL, not as inline HTML.
		packagesDetailWv.loadUrl(packages.getPackagesDesc());
		// 绑定套餐名字
		String packagesName = packages.getPackagesName();
		tcmcTv.setText(packagesName == null ? ""
				: packagesName);
		// 绑定套餐价格
		Float price = packages.getPackagesNewPrice();
		// A null price shows empty text; otherwise the currency sign escape is prefixed to
		// AppState.priceFormat's output.
		tcjTv.setText(price == null ? ""
				: "\uffe5"
						+ AppState.priceFormat.format(price));
		// 绑定已售数量
		salesTv.setText(getString(R.string.ys) + packages.getPackagesSales()
				+ getString(R.string.b));
		salesTv.setBackgroundResource(R.drawable.round_corner_red_bg);
		// 客服的QQ
		int qqIndex = AppCommonUtils.randomInt(3);
		customerServiceQqTv.setText(AppConfig.ID_LIST[qqIndex]);
	}

	/**
	 * 设置猜你喜欢中的游戏
	 */
	private void setupGuessGrid() {
		// 设置Adapter
		guessAdapter = new GuessYouLikeAdapter(this);
		guessGridView.setAdapter(guessAdapter);
	}

	// ljgmBtn gets its listener here, but bindStoreInfo can remove it again for some purchase
	// flags.
	@Override
	protected void setListener() {
		// 设置顶部返回按钮的监听器
		backBtn.setOnClickListener(this);
		// 设置顶部首页按钮的监听器
		homeBtn.setOnClickListener(this);
		// 设置游戏电话所在的LinearLayout的监听器
		storeTelLayout.setOnClickListener(this);
		// 设置QQ所在的LinearLayout的监听器
		customerServiceQqLayout.setOnClickListener(this);
		// 设置优享套餐模块LinearLayout的监听器
		yxtcLayout.setOnClickListener(this);
		// 设置购物车模块LinearLayout的监听器
		gwcLayout.setOnClickListener(this);
		// 设置收藏模块LinearLayout的监听器
		scLayout.setOnClickListener(this);
		// 设置立即购买按钮的监听器
		ljgmBtn.setOnClickListener(this);
		// 设置加入购物车按钮的监听器
		jrGwcBtn.setOnClickListener(this);
		// 设置游戏地址所在的LinearLayout的监听器
		addressLayout.setOnClickListener(this);
	}

	@Override
	protected void initBar() {
		// 隐藏本activity的actionbar
		hideMyActionBar();
	}

	@Override
	public void onClick(View v) {
		// The login state is read on every click, even for cases that don't use it; a value of 1
		// counts as logged in.
		int loginStatus = AppPreferences.getInstance()
				.getLoginState(PackageDetailActivity.this);
		// Ids from the activity layout and from the popup view share this switch, because
		// showBuyPopup registers this activity on the popup's views too.
		switch (v.getId()) {
		case R.id.customer_service_qq_layout:
			// 打开QQ聊天窗口
			AppCommonUtils.openQqChat(this, customerServiceQqTv.getText()
					.toString());
			break;
		case R.id.back_btn:
			finish();
			break;
		case R.id.home_btn:
			// The page closes first, then the main activity starts.
			finish();
			AppCommonUtils.startActivityWithBundle(this, null,
					MainActivity.class);
			break;

		case R.id.jr_gwc_btn:// 加入购物车按钮（弹出框）
			dismissPopup();//关闭弹出框
			// The cart icon and text turn highlighted before the login check, so they change even
			// when the login screen opens instead.
			gwcBtn.setBackgroundResource(R.drawable.buy_shoppinghig_icon);//加入购物车，设置图标高亮状态
			gwcTv.setTextColor(Color.parseColor("#fd295c"));
			// 登录验证
			if (loginStatus == 1) {
				String token = AppPreferences
						.getInstance()
						.getToken(PackageDetailActivity.this);
				// The add-to-cart request is sent only with a stored token and loaded package
				// data, using the current buyCount as a string. Its result goes to
				// cartAddCallback.
				if (!TextUtils.isEmpty(token) && packages != null) {
					// 添加到购物车请求
					ShoppingCartApi.addToCart(token, packages.getPackagesId(),
							String.valueOf(buyCount), cartAddCallback);
				}
			} else {
				AppCommonUtils.startActivityWithBundle(this, null,
						LoginActivity.class);
			}
			break;
		case R.id.gwc_layout:// 购物车整个模块（打开购物车，未登录时购物车页提示登录）
			AppCommonUtils.startActivityWithBundle(this, null, ShopcartActivity.class);
			break;
		case R.id.store_tel_layout:// 游戏电话所在的LinearLayout(拨打该游戏电话)
			if (!TextUtils.isEmpty(storeTel)) {
				AppCommonUtils.dialPhone(PackageDetailActivity.this, storeTel);
			}
			break;
		case R.id.lin_address://游戏地址所在的LinearLayout的监听器，打开游戏地址的地图
			// Needs store from the intent, because its coordinates and address are passed to the
			// map screen.
			Intent map = new Intent(this, BaiduMapActivity.class);// 打开地图进行定位
			map.putExtra("latitude", store.getStoreLat());
			map.putExtra("longitude", store.getStoreLng());
			map.putExtra("address", store.getStoreAddress());
			startActivity(map);
			break;
		case R.id.yxtc_layout:// 优享套餐整个模块LinearLayout（弹出框）
			buyNowOnly = true;
			// 弹出套餐数量框
			showBuyPopup();
			break;
		case R.id.sc_layout:// 收藏
			// The first tap marks the package collected and highlights the icon; the next tap
			// reverts both. Only local state and the UI change.
			if(!collected){
				collected = true;
				AppCommonUtils.showToast(getString(R.string.tj_sc_cg));
				scBtn.setBackgroundResource(R.drawable.buy_collectionhig_icon);//收藏，设置图标高亮状态
				scTv.setTextColor(Color.parseColor("#fd295c"));
			}else{
				collected = false;
				AppCommonUtils.showToast(getString(R.string.qx_sc_cg));
				scBtn.setBackgroundResource(R.drawable.buy_collection_icon);//取消收藏，设置图标非高亮状态
				scTv.setTextColor(Color.parseColor("#8b8b8b"));
			}
			break;
		case R.id.ljgm_btn:// 底部的立即购买按钮（弹出框）
			buyNowOnly = false;
			// 弹出套餐数量框
			showBuyPopup();
			break;
		case R.id.close_iv:// 弹出框中的关闭按钮（关闭弹出框）
			dismissPopup();
			break;
		case R.id.sub_tv:// 弹出框中点击减少的TextView
			// Decreasing stops at 1, so the count never drops below one. Both the popup and bottom
			// counters show the same value.
			if (buyCount > 1) {
				buyCount -= 1;
				numTv.setText(buyCount + "");
				bottomNumTv.setText(buyCount + "");
			}
			break;
		case R.id.add_tv:// 弹出框中点击增加的TextView
			// Type-1 packages stop growing once buyCount reaches the remaining times. For example,
			// with 3 left, a count of 2 goes to 3, but at 3 the toast shows and the count stays 3.
			// Other types have no upper limit here.
			if (packages.getPackagesType() == 1
					&& packages.getPackagesLeftTimes() <= buyCount) {
				showToast(getString(R.string.spxg), Toast.LENGTH_SHORT);
			} else {
				buyCount += 1;
				numTv.setText(buyCount + "");
				bottomNumTv.setText(buyCount + "");
			}
			break;
		case R.id.popup_qr_btn:// 弹出框中的确认按钮（确认后进入确认订单界面）
			dismissPopup();
			// Without a login the confirm order is dropped and the login screen opens. The popup
			// has already been dismissed.
			if (loginStatus == 1) {
				Bundle bundle = new Bundle();
				// 该套餐总价
				if (packages.getPackagesNewPrice() != null) {
					// totalPrice is the unit price times buyCount, for example 19.9 × 2 = 39.8. It
					// is left out when the price is null.
					bundle.putFloat("totalPrice",
							packages.getPackagesNewPrice() * buyCount);
				}
				List<Packages> packagesList;
				// 选中的套餐列表
				List<StoreList> selectedStoreList = new ArrayList<StoreList>();
				// 用来保存该套餐的列表
				packagesList = new ArrayList<Packages>();
				// The shared packages and store objects are changed in place, so the count and
				// single-package list stay on them after this screen moves on.
				packages.setShopCartSamePackagesCount(buyCount);
				packagesList.add(packages);
				store.setPackages(packagesList);
				selectedStoreList.add(store);
				bundle.putParcelableArrayList("storeList",
						(ArrayList<? extends Parcelable>) selectedStoreList);
				// 是否是从卡点的套餐进入
				bundle.putBoolean("from_card", fromCard);
				//是否隐藏了该套餐
				bundle.putBoolean("hide_package", hidePackage);
				//该套餐所在二维码
				bundle.putString("uniqueQRCode", packages.getUniqueQRCode());
				// 该套餐的packagesId
				bundle.putString("packagesId", packages.getPackagesId());
				//该套餐的游戏币数量
				String packagesCoin = packages.getPackagesGameCurrency();
				bundle.putString("packagesCoin", packagesCoin);
				//该套餐的购买数量
				bundle.putInt("mCurTcCount", buyCount);
				AppCommonUtils.startActivityWithBundle(
						PackageDetailActivity.this, bundle,
						ConfirmOrderSubmitActivity.class);
			} else {
				AppCommonUtils.startActivityWithBundle(
						PackageDetailActivity.this, null, LoginActivity.class);
			}
			break;
		case R.id.popup_ljgm_btn:// 弹出框中的立即购买按钮（确认后进入确认订单界面）
			dismissPopup();
			// Builds the same order bundle as popup_qr_btn, minus the card, hidden-package,
			// QR-code and id extras.
			if (loginStatus == 1) {
				Bundle bundle = new Bundle();
				// 该套餐总价
				if (packages.getPackagesNewPrice() != null) {
					bundle.putFloat("totalPrice",
							packages.getPackagesNewPrice() * buyCount);
				}
				List<Packages> packagesList;
				// 选中的套餐列表
				List<StoreList> selectedStoreList = new ArrayList<StoreList>();
				// 用来保存该套餐的列表
				packagesList = new ArrayList<Packages>();
				packages.setShopCartSamePackagesCount(buyCount);
				packagesList.add(packages);
				store.setPackages(packagesList);
				selectedStoreList.add(store);
				bundle.putParcelableArrayList("storeList",
						(ArrayList<? extends Parcelable>) selectedStoreList);
				bundle.putString("packagesCoin", packages.getPackagesGameCurrency());
				//该套餐的购买数量
				bundle.putInt("mCurTcCount", buyCount);
				AppCommonUtils.startActivityWithBundle(
						PackageDetailActivity.this, bundle,
						ConfirmOrderSubmitActivity.class);
			} else {
				AppCommonUtils.startActivityWithBundle(PackageDetailActivity.this,
						null, LoginActivity.class);
			}
			break;
		}

	}

	// 点击弹出框
	private void showBuyPopup() {
		// Does nothing until package data is loaded. Each call inflates a fresh view and dialog.
		if (packages != null) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View contentView = inflater.inflate(
					R.layout.popup_store_buy_tc_view, null);
			popupDialog = DialogPlus.newDialog(this)
					.setContentHolder(new ViewHolder(contentView)).create();
			// 游戏名字TextView
			TextView popupStoreNameTv = (TextView) contentView
					.findViewById(R.id.popup_store_name_tv);
			// 游戏的ImageView
			ImageView popupStoreTcIv = (ImageView) contentView
					.findViewById(R.id.popup_store_tc_iv);
			// 套餐名字TextView
			TextView popupStoreTcNameTv = (TextView) contentView
					.findViewById(R.id.popup_store_tc_name_tv);
			// 套餐价格TextView
			TextView popupStoreTcjTv = (TextView) contentView
					.findViewById(R.id.popup_store_tcj_tv);
			// 减少套餐份数TextView
			TextView subTv = (TextView) contentView.findViewById(R.id.sub_tv);
			// 增加套餐份数TextView
			TextView addTv = (TextView) contentView.findViewById(R.id.add_tv);
			// 数量TextView
			numTv = (TextView) contentView.findViewById(R.id.num_tv);
			// The counter starts from the current buyCount, so a count chosen earlier carries over
			// into a new popup.
			numTv.setText(buyCount + "");
			// 关闭ImageView
			ImageView closeIv = (ImageView) contentView
					.findViewById(R.id.close_iv);
			// 确认按钮
			Button popupQrBtn = (Button) contentView
					.findViewById(R.id.popup_qr_btn);
			// 立即购买按钮
			Button popupLjgmBtn = (Button) contentView
					.findViewById(R.id.popup_ljgm_btn);
			// When buyNowOnly is false, both buttons keep the visibility the popup layout gives
			// them.
			if (buyNowOnly) {
				popupQrBtn.setVisibility(View.GONE);// 只显示立即购买按钮
				popupLjgmBtn.setVisibility(View.VISIBLE);
			}
			if (store != null) {
				// 购买的游戏名字
				String storeName = store.getStoreFullName();
				popupStoreNameTv.setText(storeName == null ? ""
						: storeName);
			}
			// 购买的游戏图片
			popupStoreTcIv.setTag(packages.getPackagesSmallUrl());
			popupStoreTcIv.setBackgroundResource(R.drawable.default_load_pic);
			ImageLoader.getInstance().displayImage(
					packages.getPackagesSmallUrl(), popupStoreTcIv);
			// 套餐的名字
			String packagesName = packages.getPackagesName();
			popupStoreTcNameTv
					.setText(packagesName == null ? ""
							: packagesName);
			// 套餐的价格
			Float price = packages.getPackagesNewPrice();
			popupStoreTcjTv.setText(price == null ? ""
					: "\uffe5"
							+ AppState.priceFormat.format(price));

			// Every popup control routes back to this activity's onClick, matched by its view id.
			closeIv.setOnClickListener(this);
			subTv.setOnClickListener(this);
			addTv.setOnClickListener(this);
			popupQrBtn.setOnClickListener(this);
			popupLjgmBtn.setOnClickListener(this);
			popupDialog.show();
		}
	}

	// 关闭弹出框
	private void dismissPopup() {
		// 弹出框可能还未创建
		if (popupDialog != null) {
			popupDialog.dismiss();
		}
	}
}
