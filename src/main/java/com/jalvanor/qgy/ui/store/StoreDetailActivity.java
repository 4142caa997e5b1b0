/*
 * Shows one store's detail page. initView reads store_id and from_card from the launching intent,
 * binds the views, prepares the guess-you-like grid and pull-to-refresh, loads data and wires the
 * click listeners, in that order. initData sends the store-detail and guess-you-like requests only
 * when a city is saved. fillStoreInfo renders storeInfo into the texts, images, notice web view
 * and packages list. newIntent builds a launch intent that carries only store_id.
 */
package com.jalvanor.qgy.ui.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.StoreList;
import com.jalvanor.qgy.service.api.ActivityApi;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.StoreApi;
import com.jalvanor.qgy.ui.adapter.GuessYouLikeAdapter;
import com.jalvanor.qgy.ui.adapter.StorePackagesAdapter;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.MyOpenGridView;
import com.jalvanor.qgy.widget.MyOpenListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class StoreDetailActivity extends BaseActivity {

	private TextView nameView;
	private TextView anotherNameView;
	/**
	 * Package-visible and holds the displayed phone number, or "" when the store has none.
	 */
	String tel;
	private TextView telView;
	private TextView addressView;
	private WebView buyNoticeWebView;
	private ImageView bigImageView;
	private ImageView smallImageView;
	private LinearLayout telLayout;
	private LinearLayout qqLayout;
	TextView qqView;


	/**
	 * Must be set before fillStoreInfo runs, because that method dereferences it without a null
	 * check.
	 */
	StoreList storeInfo;
	private StorePackagesAdapter packagesAdapter;
	private MyOpenListView packagesListView;
	private MyOpenGridView guessGridView;
	GuessYouLikeAdapter guessAdapter;
	ScrollView scrollView;
	PtrClassicFrameLayout mPtrFrameLayout;

	/**
	 * Built during field initialization with this activity, so it is ready before initView sends
	 * the guess-you-like request.
	 */
	private BaseRequest.ResponseListener dataCallback = new GuessLikeCallback(this);

	private String storeId;
	/**
	 * Stays null when the intent has no extras; getBoolean gives false when only from_card is
	 * missing.
	 */
	Boolean fromCard;
	private LinearLayout addressLayout;

	//初始化刷新控件
	private void initPullRefresh() {
		// PTR Framework
		mPtrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
		mPtrFrameLayout.setLoadingMinTime(0);
		mPtrFrameLayout.setResistance(2.5f);
		mPtrFrameLayout.setDurationToClose(100);
		mPtrFrameLayout.setDurationToCloseHeader(500);
		// The pull header's last-update time is tied to this activity, and pulls are handed to
		// StoreDetailRefreshHandler along with it.
		mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
		mPtrFrameLayout.setPtrHandler(new StoreDetailRefreshHandler(this));
	}

	private void requestStoreDetail() {
		// Each call sends a fresh query for the current storeId, which is null if the intent had
		// no extras; StoreDetailCallback receives the reply with this activity.
		StoreApi.queryStoreOne(storeId, new StoreDetailCallback(this));
	}

	@Override
	protected void initView() {
		setMyContentView(R.layout.activity_store_detail);
		Bundle bundle = getIntent().getExtras();
		// Without extras, storeId and fromCard both stay null, and the detail query is still sent
		// with a null id when a city is saved.
		if (bundle != null) {
			storeId = bundle.getString("store_id");
			fromCard = bundle.getBoolean("from_card");
		}
		bigImageView = (ImageView) findViewById(R.id.store_big_iv);
		smallImageView = (ImageView) findViewById(R.id.store_small_iv);
		anotherNameView = (TextView) findViewById(R.id.store_another_name_tv);
		nameView = (TextView) findViewById(R.id.store_name_tv);
		telLayout = (LinearLayout) findViewById(R.id.store_tel_layout);
		telView = (TextView) findViewById(R.id.store_tel_tv);
		qqLayout = (LinearLayout)findViewById(R.id.customer_service_qq_layout);
		qqView = (TextView) findViewById(R.id.customer_service_qq_tv);
		addressView = (TextView) findViewById(R.id.store_addr);
		buyNoticeWebView = (WebView) findViewById(R.id.buy_notice_wv);
		packagesListView = (MyOpenListView) findViewById(R.id.packages_listview);
		guessGridView = (MyOpenGridView) findViewById(R.id.guess_you_like_gv);
		// 获取焦点
		nameView.setFocusable(true);
		nameView.setFocusableInTouchMode(true);
		nameView.requestFocus();
		scrollView = (ScrollView)findViewById(R.id.my_store_scroll);

		addressLayout = (LinearLayout)findViewById(R.id.lin_address);

		// initGuessGrid runs before initData, so guessAdapter already exists when the
		// guess-you-like request is sent.
		initGuessGrid();
		initPullRefresh();
		initData();
		setListener();
	}

	@Override
	protected void initData() {

		String currentCity = AppPreferences.getInstance().getSelectedCity(MyApplication.appContext);
		// Without a saved city, neither the store-detail nor the guess-you-like request is sent.
		if(!TextUtils.isEmpty(currentCity)){
			// request the store detail data
			requestStoreDetail();

//		猜你喜欢
			ActivityApi.getGuessYouLike(currentCity,dataCallback);
		}

	}

	final void fillStoreInfo() {

		// ImageLoader loads both images asynchronously into their views.
		ImageLoader.getInstance().displayImage(storeInfo.getStoreBigImgUrl(), bigImageView);
		ImageLoader.getInstance().displayImage(storeInfo.getStoreSmallImgUrl(), smallImageView);
		// Each null text field falls back to "" before it is displayed.
		anotherNameView.setText(storeInfo.getStoreAnotherName() == null ? "" : storeInfo.getStoreAnotherName());
		nameView.setText(storeInfo.getStoreFullName() == null ? "" : storeInfo.getStoreFullName());
		tel = storeInfo.getStoreTel() == null ? "" : storeInfo.getStoreTel();
		telView.setText(tel);

		// The number shown is an ID_LIST entry at the index from AppCommonUtils.randomInt(3), so
		// it can change between fills; ID_LIST must have an entry at every index that call can
		// return.
		String qq = AppConfig.ID_LIST[AppCommonUtils.randomInt(3)];
		qqView.setText(qq);
		addressView.setText(storeInfo.getStoreAddress() == null ? "" : storeInfo.getStoreAddress());
		WebSettings settings = buyNoticeWebView.getSettings();
		// SINGLE_COLUMN asks the WebView to lay the notice out in one column, and both scroll bars
		// are switched off; storeNotice is loaded as a URL.
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		buyNoticeWebView.setVerticalScrollBarEnabled(false);
		buyNoticeWebView.setVerticalScrollbarOverlay(false);
		buyNoticeWebView.setHorizontalScrollBarEnabled(false);
		buyNoticeWebView.setHorizontalScrollbarOverlay(false);
		buyNoticeWebView.loadUrl(storeInfo.getStoreNotice());
		// A new adapter is built on every fill, so reloading replaces the package list instead of
		// adding to it.
		packagesAdapter = new StorePackagesAdapter(this, storeInfo.getPackages());
		packagesListView.setAdapter(packagesAdapter);

	}
	
	private void initGuessGrid(){
		guessAdapter = new GuessYouLikeAdapter(this);
		guessGridView.setAdapter(guessAdapter);
	}

	@Override
	protected void setListener() {
		// Each listener gets this activity, whose package-visible fields such as tel, qqView and
		// storeInfo it can read.
		telLayout.setOnClickListener(new StoreCallClickListener(this));
		qqLayout.setOnClickListener(new StoreCopyClickListener(this));
		packagesListView.setOnItemClickListener(new PackageItemClickListener(this));
		addressLayout.setOnClickListener(new StoreMapClickListener(this));
	}



	@Override
	protected void initBar() {
		getMyActionBar().setTitleText(getString(R.string.mdxq));

	}

	/**
	 * Only store_id is added, so from_card is missing and initView reads it as false.
	 */
	public static Intent newIntent(String storeId, Context context) {
		Intent intent = new Intent(context, StoreDetailActivity.class);
		intent.putExtra("store_id", storeId);
		return intent;
	}

}
