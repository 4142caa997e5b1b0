/*
 * Shows a two-column grid of live rooms fetched from the server, with pull-to-refresh and an
 * empty-state layout. Loading starts in initData through loadLiveList, which shows a loading
 * dialog and hands a LiveResponseListener to LiveApi. That listener later swaps in a new
 * liveRoomList, builds a fresh LiveGridAdapter, and closes both the dialog and the refresh header.
 * Pulling down runs LiveRefreshHandler, which posts a LiveRefreshRunnable that calls loadLiveList
 * again, and tapping a cell goes to LiveItemClickListener. These helper classes read and write the
 * package-private fields here directly, so those fields are state shared across the package.
 */
package com.jalvanor.qgy.ui.live;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.LiveEntity;
import com.jalvanor.qgy.service.api.LiveApi;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.widget.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表
 */
public class LiveActivity extends BaseActivity{
 	GridView mGridView;
	LiveGridAdapter liveAdapter;
	/**
	 * Replaced wholesale by LiveResponseListener on each successful load; LiveItemClickListener
	 * indexes into whichever list is current, so this list and the adapter's list must stay the
	 * same object.
	 */
	List<LiveEntity.DataBean.LiveRoomListBean> liveRoomList = new ArrayList<>();
	PtrClassicFrameLayout mPtrFrameLayout;
	/**
	 * Recreated on every loadLiveList call; when the request ends, the response listener dismisses
	 * whatever dialog this field holds at that moment.
	 */
	Dialog mLoadingDialog;
	LinearLayout mEmptyLayout;

	@Override
	protected void initView() {
		setMyContentView(R.layout.activity_live);
		mGridView = (GridView) findViewById(R.id.live_grid);
		mEmptyLayout = (LinearLayout) findViewById(R.id.empty_layout);

		initPtrFrame();
	}

	@Override
	protected void initData() {
		// Fires the first request; until it answers, the grid has no adapter and shows nothing.
		loadLiveList(547);
	}

	@Override
	protected void setListener() {
		mGridView.setOnItemClickListener(new LiveItemClickListener(this));
	}

	private void initPtrFrame() {
		mPtrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
		// A zero minimum loading time lets the header close as soon as refreshComplete is called;
		// 2.5 is the pull resistance, and the two durations are close-animation times in
		// milliseconds.
		mPtrFrameLayout.setLoadingMinTime(0);
		mPtrFrameLayout.setResistance(2.5f);
		mPtrFrameLayout.setDurationToClose(100);
		mPtrFrameLayout.setDurationToCloseHeader(500);
		// Keys the header's last-updated time to this activity; deciding when to refresh and what
		// to do is delegated to LiveRefreshHandler.
		mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
		mPtrFrameLayout.setPtrHandler(new LiveRefreshHandler(this));
	}

	/**
	 * 加载列表
	 */
	final void loadLiveList(int type) {
		// Each call makes and shows a new loading dialog before the request, so it appears for
		// both the first load and pull-to-refresh; LiveResponseListener dismisses it on success
		// and on error.
		mLoadingDialog = DialogUtils.showLoadingDialog(this);
		mLoadingDialog.show();
	// The request is asynchronous; results arrive in LiveResponseListener, which needs this
	// activity to reach the grid, list, refresh frame and dialog.
	new LiveApi().queryLiveList(new LiveResponseListener(this));
	}

	/**
	 * 计算每个item的宽度
	 */
	private int calculateItemWidth() {
		// 每个item之间的水平间距 单位px
		int leftAndRightPadding = AppCommonUtils.scaleToPx(10.0F);
		// 屏幕宽度
		int screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		// 计算GridView中每个item宽度
		return (screenWidth - 3 * leftAndRightPadding) / 2;
	}

	@Override
	protected void initBar() {
		getMyActionBar().setTitleText(R.string.spzbq);
	}

	/**
	 * GridView 适配器
	 */
	class LiveGridAdapter extends BaseListAdapter<LiveEntity.DataBean.LiveRoomListBean> {

		LiveGridAdapter(List<LiveEntity.DataBean.LiveRoomListBean> objects, Context context) {
			super(objects, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates only when the grid offers no recycled view; a recycled view is rebound
			// below with the item at position.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.live_item, parent, false);
			}
			ImageView imageView;
			TextView titleText, nameText, countText;
			imageView = (ImageView) findView(convertView, R.id.image_view);
			titleText = (TextView) findView(convertView, R.id.title_text);
			nameText = (TextView) findView(convertView, R.id.name_text);
			countText = (TextView) findView(convertView, R.id.count_num);
			LiveEntity.DataBean.LiveRoomListBean liveBean = getItem(position) == null ? null : getItem(position);
			if (liveBean != null) {
				ImageLoader.getInstance().displayImage(liveBean.getPImageUrl(), imageView);
				titleText.setText(liveBean.getPTitle());
				nameText.setText(liveBean.getPUserName());
				// Counts above 10000 are shown in units of 万 with two decimals, e.g. 12345 →
				// 1.2345 → "1.23万"; 10000 and below print as a plain integer.
				if (liveBean.getPViewNum() > 10000) {
					float temp = (float) liveBean.getPViewNum() / 10000;
					DecimalFormat df = new DecimalFormat("##0.00");
					countText.setText(df.format(temp) + "万");
				} else {
					countText.setText(liveBean.getPViewNum() + "");
				}
			}

			return convertView;
		}

	}

}
