/*
 * Shows a list of games in a ListView filled from GameApi, with a pull-to-refresh header and a
 * load-more footer. initView sets up the list, the adapter and the two handler objects, and
 * initData fetches the first page behind a loading dialog when the network is up. First-page and
 * refresh requests go through requestGameList with an empty last id and a GameListCallback tagged
 * with a what code. Load-more requests pass the stored lastGameId to one shared
 * GameListLoadMoreCallback. The two AsyncTask subclasses start those requests off the main thread,
 * then notify the adapter and save the current time.
 */
package com.jalvanor.qgy.ui.game;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.Game;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.GameApi;
import com.jalvanor.qgy.ui.adapter.GameAdapter;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.utils.UpdateTimeUtils;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

@SuppressLint("SimpleDateFormat")
public class GameCenterActivity extends BaseActivity implements View.OnClickListener {

	private static final int PAGE_SIZE = 15;

	private boolean           firstLoad              = true;
	ListView             listView;
	// 刷新列表
	PtrClassicFrameLayout     mPtrFrameLayout;
	private ImageButton          imageButton;
	/**
	 * When true, initData starts neither the dialog nor a request.
	 */
	private boolean loading;
	/** 加载更多 */
	LoadMoreListViewContainer mLoadMoreListViewContainer;
	Dialog mLoadingDialog;
	GameAdapter adapter;
	List<Game> games;
	List<Game> moreGames;
	/**
	 * Built with this activity at construction and attached to the list in setListener.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new GameItemClickListener(
			this);
	/**
	 * Cursor sent by loadMoreGames. Being package-visible, it can be set by the same-package
	 * helpers that receive this activity.
	 */
	String lastGameId;

	@Override
	public void initView() {
		setMyContentView(R.layout.game_center);
		listView = (ListView) findViewById(R.id.pullToRefresh_listview);
		// Transparent cache hint and zero divider height so list rows draw without a background
		// flash or separators.
		listView.setCacheColorHint(getResources().getColor(R.color.transparent));
		listView.setDividerHeight(0);
		initRefreshViews();
		initAdapter();
	}

	@Override
	public void initData() {
		if (NetworkUtils.isNetworkAvailable(MyApplication.appContext)) {
			if(!loading){
				// Only the first load shows a blocking dialog; pull-to-refresh relies on the
				// header instead.
				mLoadingDialog = DialogUtils.showLoadingDialog(this);
				mLoadingDialog.show();
				// An empty last id asks for the list from the start; refreshGames passes the same
				// what code, so both paths reach GameListCallback alike.
				requestGameList(547, "");
			}
		} else {
			AppCommonUtils.showToast(getString(R.string.my_net_connect));
		}
	}

	/**
	 * 刷新动态
	 */
	private void refreshGames() {
		if (NetworkUtils.isNetworkAvailable(MyApplication.appContext)) {
			requestGameList(547, "");
		} else {
			AppCommonUtils.showToast(getString(R.string.my_net_connect));
		}
	}

	private void initRefreshViews() {
		// header
		mPtrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
		// footer
		mLoadMoreListViewContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);

		mLoadMoreListViewContainer.useDefaultFooter();
		mLoadMoreListViewContainer.setShowLoadingForFirstPage(true);

		// With a minimum loading time of 0 the header may close as soon as loading ends;
		// resistance 2.5 moves the header 100px for a 250px drag.
		mPtrFrameLayout.setLoadingMinTime(0);
		mPtrFrameLayout.setResistance(2.5f);
		mPtrFrameLayout.setDurationToClose(100);
		mPtrFrameLayout.setDurationToCloseHeader(500);
		// Ties the header's last-update text to this activity.
		mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
		mPtrFrameLayout.setPtrHandler(new GameCenterPtrHandler(
				this));

		mLoadMoreListViewContainer
				.setLoadMoreHandler(new GameCenterLoadMoreListener(
						this));

	}

	/**
	 * 请求动态列表
	 * 
	 * @param what
	 * @param lastGameId
	 */
	final void requestGameList(int what, String lastGameId) {
		GameApi.getGameList("2", lastGameId, new GameListCallback(this, what));
	}

	/**
	 * 加载更多
	 */
	private void loadMoreGames() {
		if (NetworkUtils.isNetworkAvailable(MyApplication.appContext)) {
			// Reads the field rather than a parameter, so lastGameId must hold the last shown game
			// before each load-more.
			GameApi.getGameList("2", lastGameId, loadCallback);
		} else {
			AppCommonUtils.showToast(getString(R.string.my_net_connect));
		}
	}

	/**
	 * For a list of three games this returns the third game's id; a null or empty list gives null,
	 * not the empty string used for the first page.
	 */
	final String getLastGameId(List<Game> games) {
		if (games != null && games.size() > 0) {
			return games.get(games.size() - 1).getGameId();
		}
		return null;
	}

	private void initAdapter() {
		adapter = new GameAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void setListener() {
		listView.setOnItemClickListener(itemClickListener);
	}

	@Override
	protected void initBar() {
		getMyActionBar().setTitleText(getString(R.string.game_center));
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}
	/**
	 * Runs refreshGames on a worker thread and swallows its exceptions; the post-execute step runs
	 * on the main thread to redraw the list and stamp the update time.
	 */
	private class RefreshTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			return refreshInBackground(params);
		}

		@Override
		protected void onPostExecute(String[] result) {
			onRefreshFinished(result);
		}

		protected String[] refreshInBackground(Void... params) {
			try {
				refreshGames();
			} catch (Exception e) {
			}
			return null;
		}

		protected void onRefreshFinished(String[] result) {
			adapter.notifyDataSetChanged();
			recordUpdateTime();
			super.onPostExecute(result);
		}
	}
	
	/**
	 * Same pattern as RefreshTask, but issues the load-more request.
	 */
	private class LoadMoreTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			return loadMoreInBackground(params);
		}

		@Override
		protected void onPostExecute(String[] result) {
			onLoadMoreFinished(result);
		}

		protected String[] loadMoreInBackground(Void... params) {
			try {
				loadMoreGames();
			} catch (Exception e) {
			}
			return null;
		}

		protected void onLoadMoreFinished(String[] result) {
			adapter.notifyDataSetChanged();
			recordUpdateTime();
			super.onPostExecute(result);
		}
	}
	
	/**
	 * One listener instance is reused for every load-more request.
	 */
	private BaseRequest.ResponseListener loadCallback = new GameListLoadMoreCallback(this);
	
	private void recordUpdateTime() {
		// Stores the current time in epoch milliseconds.
		UpdateTimeUtils.saveLastUpdateTime(System.currentTimeMillis());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
