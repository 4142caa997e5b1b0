/*
 * Lists the user's red packages with pull-to-refresh and load-more. When started with a
 * redPackageFlag extra, it lets the user pick one for an order. initData reads the flag and order
 * extras, builds the list controls and the adapter, then calls ApiRequests.getMyCoupons, whose
 * response goes to CouponListCallback. In pick mode, the checkbox and the adapter selection cancel
 * each other through onClick and onChanged, and OK returns the choice as the activity result.
 */
package com.jalvanor.qgy.ui.my;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.MyCouponNewEntity;
import com.jalvanor.qgy.http.ApiRequests;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.ui.adapter.CouponAdapter;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.webview.NewH5WebViewActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

/**
 * 我的红包列表
 * 
 */
public class RedPackageListActivity extends BaseActivity implements
		View.OnClickListener,PreviewListener {

	private LinearLayout helpLayout, bottomLayout;
	private CheckBox useRedPackageCb;
	private TextView okTv;
	TextView emptyTv;
	ListView redPackageListView;
	CouponAdapter redPackageAdapter;

	/**
	 * filterCoupons and lastCouponUuid both need this entity and its data to be non-null.
	 */
	MyCouponNewEntity couponEntity;
	private String redPackageFlag, storeId = "";

	/**
	 * Both stay 0 unless redPackageFlag is given; filterCoupons compares against totalPrice.
	 */
	private float redPackageSum, totalPrice;
	LoadMoreListViewContainer mLoadMoreListViewContainer;
	private Dialog mLoadingDialog;
	PtrClassicFrameLayout mPtrFrameLayout;
	private PreviewListener previewListener = new FinishCallback(this);

	@Override
	protected void initBar() {
		getMyActionBar().setTitleText(getString(R.string.wd_hb));
	}

	@Override
	public void initView() {
		setMyContentView(R.layout.activity_red_package_list);

		helpLayout = (LinearLayout) findViewById(R.id.red_package_use_help_layout);
		redPackageListView = (ListView) findViewById(R.id.red_package_xlistview);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		useRedPackageCb = (CheckBox) findViewById(R.id.check_red_package_cb);
		okTv = (TextView) findViewById(R.id.ok_tv);

		emptyTv = (TextView) findViewById(R.id.tv_no_redpackage);

	}

	@Override
	public void initData() {
		// The receiver is registered here, not in initView, and is released in onDestroy.
		registerBroadcast();
		Intent intent = getIntent();
		if (intent != null) {
			// A non-empty flag means pick mode, and only then are the sum, total and storeId
			// extras read; otherwise storeId stays "" and the bottom bar is hidden.
			redPackageFlag = intent.getStringExtra("redPackageFlag");
			if (!TextUtils.isEmpty(redPackageFlag)) {
				redPackageSum = intent.getExtras().getFloat("redPackageSum");
				totalPrice = intent.getExtras().getFloat("totalPrice");
				storeId = intent.getExtras().getString("storeId");
				bottomLayout.setVisibility(View.VISIBLE);
			} else {

				bottomLayout.setVisibility(View.GONE);
			}
		}
		// The order matters: the adapter needs the extras read above, and the request needs the
		// list controls and adapter in place.
		initPtrAndLoadMore();
		initAdapter();
		loadCoupons();
	}

	/**
	 * 初始化刷新、加载更多参数
	 */
	private void initPtrAndLoadMore() {
		mPtrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
		mLoadMoreListViewContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
		mLoadMoreListViewContainer.setShowLoadingForFirstPage(true);
		// A minimum loading time of 0 lets the header close as soon as refreshing ends.
		mPtrFrameLayout.setLoadingMinTime(0);
		mPtrFrameLayout.setResistance(2.5f);
		mPtrFrameLayout.setDurationToClose(100);
		mPtrFrameLayout.setDurationToCloseHeader(500);
		mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
		mPtrFrameLayout.setPtrHandler(new RedPackagePtrHandler(RedPackageListActivity.this));
		mLoadMoreListViewContainer.setLoadMoreHandler(new RedPackageLoadMoreListener(RedPackageListActivity.this));
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
	}

	/**
	 * 刷新红包数据
	 */
	final void refreshCoupons() {
		// Refresh and load send the same request; when offline, only a toast appears and no
		// request is made.
		if (NetworkUtils.isNetworkConnected(MyApplication.instance)) {
			requestCoupons("1");
		} else {
			AppCommonUtils.showToast(getString(R.string.my_net_connect));
		}
	}

	/**
	 * 加载红包数据
	 */
	public void loadCoupons() {
		if (NetworkUtils.isNetworkConnected(MyApplication.instance)) {
			requestCoupons("1");
		} else {
			AppCommonUtils.showToast(getString(R.string.my_net_connect));
		}
	}

	private void requestCoupons(String type) {
		ApiRequests.getMyCoupons(type, "4", "0", new CouponListCallback(RedPackageListActivity.this));
	}

	/**
	 * 筛选出当前可用的红包
	 */
	private void filterCoupons(List<MyCouponNewEntity.Coupon> coupons) {
		// The entity's list is cleared in place and refilled. A coupon is kept when its status is
		// 1 and both available and amount are at most totalPrice. With totalPrice 50, status 1,
		// available 30 and amount 5, it is kept; available 60 drops it.
		couponEntity.getData().getCouponList().clear();
		for (MyCouponNewEntity.Coupon coupon : coupons) {
			if (coupon.getCouponStatus() == 1
					&& coupon.getAvailable() <= totalPrice
					&& coupon.getAmount() <= totalPrice) {
				// A store-bound coupon is kept only when its storeId equals this order's storeId;
				// one with an empty storeId fits any store. getStoreId must not return null.
				if (coupon.getStoreId().length() > 0) {
					if (storeId.equals(coupon.getStoreId())) {
						couponEntity.getData().getCouponList().add(coupon);
					}
				} else {
					couponEntity.getData().getCouponList().add(coupon);
				}
			}
		}
		redPackageAdapter.setCoupons(couponEntity.getData()
				.getCouponList());
	}

	/**
	 * Returns the uuid of the last listed coupon, or null when the list is null or empty.
	 */
	private String lastCouponUuid() {
		if (couponEntity.getData()
				.getCouponList() != null
				&& couponEntity.getData()
						.getCouponList().size() > 0) {
			return couponEntity.getData()
					.getCouponList()
					.get(couponEntity.getData()
							.getCouponList().size() - 1).getUuid();
		} else {
			return null;
		}
	}

	private void initAdapter() {
		// Built with the pick-mode values, so it must run after initData has read the extras.
		redPackageAdapter = new CouponAdapter(RedPackageListActivity.this,
				redPackageFlag, redPackageSum, totalPrice);
		redPackageListView.setAdapter(redPackageAdapter);
		redPackageListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	@Override
	public void setListener() {
		helpLayout.setOnClickListener(this);
		useRedPackageCb.setOnClickListener(this);
		okTv.setOnClickListener(this);
		// The adapter reports selection changes through onChanged; redPackageAdapter exists only
		// after initData, so initData must run before this.
		redPackageAdapter.setCallback(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.red_package_use_help_layout:
			Bundle bundle = new Bundle();
			bundle.putString("title", getString(R.string.hb_wt));
			bundle.putString("content", AppConfig.staticBaseUrl + "qa/hbwt.html");
			AppCommonUtils.startActivityWithBundle(RedPackageListActivity.this,
					bundle, NewH5WebViewActivity.class);
			break;
		// Choosing "no red package" clears the adapter selection and locks the box. Only
		// onChanged unlocks it.
		case R.id.check_red_package_cb:
			if (useRedPackageCb.isChecked()) {
				useRedPackageCb.setClickable(false);
				useRedPackageCb.setChecked(true);
				redPackageAdapter.clearSelection();
			} else {
				useRedPackageCb.setClickable(true);
				useRedPackageCb.setChecked(false);
			}
			break;
		case R.id.ok_tv:
			// The caller must read these exact keys, including the capital R in "RedPackageType";
			// the values come from whatever the adapter holds as selected.
			float useSum = redPackageAdapter.getSelectedAmount();
			String useRedPackageId = redPackageAdapter
					.getSelectedUuid();
			String redPackageType = redPackageAdapter
					.getSelectedUseType();
			Intent intent = new Intent();
			intent.putExtra("redPackageId", useRedPackageId);
			intent.putExtra("redPackageSum", useSum);
			intent.putExtra("RedPackageType", redPackageType);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

	@Override
	public void onChanged() {
		// A new adapter selection unchecks and unlocks the "no red package" box, so the box and a
		// selection are never both active.
		useRedPackageCb.setChecked(false);
		useRedPackageCb.setClickable(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);
		}
	}

	protected BroadcastReceiver loginReceiver;

	protected void registerActions(BroadcastReceiver myReceiver,
			String... actions) {
		IntentFilter intentFilter = new IntentFilter();
		for (String action : actions) {
			intentFilter.addAction(action);
		}
		registerReceiver(myReceiver, intentFilter);
	}

	protected void registerBroadcast() {
		loginReceiver = new LoginStateReceiver(RedPackageListActivity.this);
		registerActions(loginReceiver, "loginSuccessAction",
				"exitLoginAction");
	}

}
