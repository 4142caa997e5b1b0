/*
 * Lists the user's return requests, with pull-to-refresh and load-more paging. initView wires the
 * pull frame and load-more container to PtrRefreshHandler and LoadMoreListener, and attaches a
 * ReturnGoodsAdapter. initData registers LoginSuccessReceiver; with network and a stored selected
 * city, it shows a loading dialog and loads the first page. Each request carries a
 * ReturnGoodsResponseCallback tagged 547 for a first page or 546 for a next page, which updates
 * returnGoodsList, the adapter, the footer and the empty view.
 */
package com.jalvanor.qgy.ui.goods;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.ReturnGoods;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.service.api.RefundApi;
import com.jalvanor.qgy.ui.adapter.ReturnGoodsAdapter;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ReturnGoodsQueryActivity extends BaseActivity implements
		View.OnClickListener {// 退货查询列表

	private TextView casuallyBrowseTv;

	private LinearLayout emptyLayout;
	ListView listView;

	ReturnGoodsAdapter adapter;

	LoadMoreListViewContainer mLoadMoreListViewContainer;

	/**
	 * Holds only the items of the most recent non-empty page, not the whole list.
	 * ReturnGoodsResponseCallback replaces it on each such reply, and loadNextPage reads its last
	 * element.
	 */
	List<ReturnGoods> returnGoodsList = new ArrayList<ReturnGoods>();

	/**
	 * Stays null when initData skips the first load; the callbacks still pass it to
	 * DialogUtils.dismissDialog.
	 */
	Dialog mLoadingDialog;
	PtrClassicFrameLayout mPtrFrameLayout;

	/**
	 * Given to the offline-login dialog when a page reply carries code 1011.
	 */
	PreviewListener finishListener = new ReturnGoodsFinishCallback(this);

	@Override
	protected void initView() {
		setMyContentView(R.layout.activity_return_goods_query_list);

		emptyLayout = (LinearLayout) findViewById(R.id.return_goods_query_empty_layout);
		casuallyBrowseTv = (TextView) findViewById(R.id.casually_browse_tv);
		listView = (ListView) findViewById(R.id.return_goods_query_listview);

		initPtrAndLoadMore();
		initAdapter();

	}

	@Override
	protected void initData() {

		registerBroadcast();

		// Without network only a toast is shown. Without a selected city the first load is skipped
		// here, though pull-to-refresh and the login broadcast can still start it.
		if (NetworkUtils.isNetworkAvailable(MyApplication.instance)) {

			if (!TextUtils.isEmpty(AppPreferences.getInstance()
					.getSelectedCity(MyApplication.instance))) {
				mLoadingDialog = DialogUtils.showLoadingDialog(this);
				mLoadingDialog.show();
				loadFirstPage();
			}
		} else {
			AppCommonUtils.showToast(getString(R.string.my_net_connect));
		}

	}

	/**
	 * The link gets its listener only here, so it reacts only after an empty first page has
	 * arrived.
	 */
	final void showEmptyView() {
		emptyLayout.setVisibility(View.VISIBLE);
		casuallyBrowseTv.setOnClickListener(new HomeClickListener(this));
	}

	protected BroadcastReceiver loginReceiver;

	/**
	 * 547 marks the reply as a first page, so the callback replaces the adapter's items or shows
	 * the empty view; no order ID is passed.
	 */
	public void loadFirstPage() {

		requestReturnGoods(547, "");
	}

	/**
	 * pageFlag is only stored in the callback to choose how the reply is applied. With no stored
	 * token, no request is sent and no callback runs.
	 */
	private void requestReturnGoods(int pageFlag, final String orderDetailsId) {
		if (!TextUtils.isEmpty(AppPreferences.getInstance().getToken(
				MyApplication.instance))) {
			RefundApi.queryBackOrder(orderDetailsId,
					new ReturnGoodsResponseCallback(this, pageFlag));
		}
	}

	/**
	 * 546 marks the reply as a follow-on page, which is appended to the adapter. returnGoodsList
	 * must be non-empty, and LoadMoreRunnable checks this before calling.
	 */
	public void loadNextPage() {
		// 以当前最后一条的订单详情ID作为下一页的起点
		requestReturnGoods(546, returnGoodsList
				.get(returnGoodsList.size() - 1).getOrderDetailsId());
	}

	private void initPtrAndLoadMore() {
		mPtrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
		mLoadMoreListViewContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);

		mLoadMoreListViewContainer.useDefaultFooter();
		mLoadMoreListViewContainer.setShowLoadingForFirstPage(true);
		mPtrFrameLayout.setLoadingMinTime(0);
		mPtrFrameLayout.setResistance(2.5f);
		mPtrFrameLayout.setDurationToClose(100);
		mPtrFrameLayout.setDurationToCloseHeader(500);
		mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
		mPtrFrameLayout.setPtrHandler(new PtrRefreshHandler(this));
		mLoadMoreListViewContainer.setLoadMoreHandler(new LoadMoreListener(this));
	}

	private void initAdapter() {
		adapter = new ReturnGoodsAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void initBar() {
		getMyActionBar().setTitleText(getString(R.string.th_cx));
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guarded because loginReceiver is created only in registerBroadcast, during initData.
		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);

		}
	}

	protected void registerReceiverWithActions(BroadcastReceiver receiver,
			String... actions) {
		IntentFilter intentFilter = new IntentFilter();
		for (String action : actions) {
			intentFilter.addAction(action);
		}
		registerReceiver(receiver, intentFilter);
	}

	protected void registerBroadcast() {

		loginReceiver = new LoginSuccessReceiver(this);
		registerReceiverWithActions(loginReceiver, "loginSuccessAction");

	}

}
