/*
 * Shows a list of Game entries in a ListView and keeps each row in step with download tasks.
 * getView keeps one inflated row per download link in viewsByLink and records the game in
 * gamesByLink. GameViewHolder.bind then fills the row from the game, and after that from a
 * matching task in the shared AppState.downloadTasks list or, when that list is empty, from files
 * under AppConfig.APK_DIR and from installed packages. The callbacks implemented from al look up
 * the row by task URL and redraw only its progress area and button; when no row is cached for that
 * URL they call resetAndRefresh, so every row is rebuilt. A task belongs to a game only when its
 * URL equals the game's download link exactly.
 */
package com.jalvanor.qgy.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.entity.Game;
import com.jalvanor.qgy.service.api.BaseRequest.ResponseListener;
import com.jalvanor.qgy.service.api.GameApi;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.LogUtil;
import com.jalvanor.qgy.utils.PackageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.garrobex.core.f_2;
import org.c.a.g.al;

/**
 * 游戏列表显示的Adapter，需要处理显示游戏实体和状态同步
 */
@SuppressLint("InflateParams")
public class GameListAdapter extends BaseAdapter implements al {

	/**
	 * Null until setGameList runs. setGameList stores the caller's list itself and addGames
	 * appends into it, so the caller's list changes too.
	 */
	List<Game> gameList;
	Activity mActivity;
	private LayoutInflater mInflater;
	/**
	 * Row views keyed by download link, which is the same string a task reports as its URL. Each
	 * game keeps its own row, and callbacks reach it without a list position; LinkedHashMap also
	 * accepts the null key used by games without a link.
	 */
	private Map<String, View> viewsByLink = new LinkedHashMap<String, View>();
	/**
	 * The game last bound under each download link; callbacks read it so the click listener they
	 * install gets the game as well as the task.
	 */
	Map<String, Game> gamesByLink = new LinkedHashMap<String, Game>();
	private int pendingIndex;

	/**
	 * Passed to GameApi.downloadGame when the completion callback g fires for a game that has a
	 * link.
	 */
	private ResponseListener gameStatusCallback = new GameResponseHandler(this);
	ResponseListener taskStatusCallback = new GameListResponseHandler(this);
	private int mState;

	/**
	 * Keeps the activity for string lookups and package checks, and calls reset so the shared task
	 * list is loaded before the first getView.
	 */
	public GameListAdapter(Activity activity) {
		mActivity = activity;
		mInflater = LayoutInflater.from(activity);

		reset();
	}

	private void reset() {
		// The shared task list in AppState is replaced with whatever org.garrobex.core.k.aDv() returns, so
		// every reset also drops tasks added by registerTask.
		AppState.downloadTasks = org.garrobex.core.k.aDv();
		// Clearing both maps makes getView inflate and bind every row anew on the next layout
		// pass.
		viewsByLink.clear();
		gamesByLink.clear();
	}

	@Override
	public int getCount() {
		// Zero while no list is set, so the ListView gets no rows to request from a null list.
		return gameList == null ? 0 : gameList.size();
	}

	@Override
	public Object getItem(int position) {
		return gameList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when games are added or the list is
		// replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored: the row comes from viewsByLink, so a game keeps the same View
		// across scrolls and callbacks can update it directly. A null game yields a null row.
		View itemView = null;
		Game game = gameList.get(position);
		if (game == null) {
			return itemView;
		}

		String downloadLink = game.getDownloadLink();
		// Games without a link all share the null or empty key. Dropping any cached entry first
		// means a fresh row is inflated for each such game on every call, instead of two link-less
		// games sharing one View.
		if (TextUtils.isEmpty(downloadLink)) {
			if (!gamesByLink.isEmpty()) {
				gamesByLink.remove(downloadLink);
			}
			viewsByLink.remove(downloadLink);
		}

		itemView = viewsByLink.get(downloadLink);
		GameViewHolder holder = null;
		if (itemView == null) {

			// Inflated with no parent, so layout params from the row's root are not applied; the
			// class-level InflateParams suppression covers this call.
			itemView = mInflater.inflate(R.layout.game_list_item, null, false);

			holder = new GameViewHolder(itemView);
			itemView.setTag(holder);

			// Cached under the link before binding, so later callbacks for that URL find this row.
			viewsByLink.put(downloadLink, itemView);

		} else {
			holder = (GameViewHolder) itemView.getTag();
		}

		// Written on every call, so callbacks see the game now shown at this link even after the
		// list is replaced.
		gamesByLink.put(downloadLink, game);
		holder.bind(game);

		return itemView;
	}

	/**
	 * Requires setGameList to have supplied a non-null, modifiable list; the new games are
	 * appended to that same list.
	 */
	public void addGames(List<Game> gameList) {
		this.gameList.addAll(gameList);
		notifyDataSetChanged();
	}

	/**
	 * Replaces any earlier listener on the view. The task is null when the row state came from
	 * files or installed packages rather than from a task.
	 */
	private void setClickListener(View view, Game game, f_2 task) {
		view.setOnClickListener(new DownloadClickListener(this, view, game, task));
	}

    /**
     * Does nothing, so this callback leaves the row as it is.
     */
    @Override
    public void c(f_2 task) {
    }

	@Override
	public void d(f_2 task) {
		// Shows the waiting labels on the row for the task's URL; the log line names status 2 as
		// the expected value. When no row is cached for that URL, resetAndRefresh rebuilds every
		// row from scratch.
		if (task != null) {
			String url = task.getUrl();
			View itemView = viewsByLink.get(url);
			if (itemView != null) {
				TextView tvDesc = (TextView) itemView.findViewById(R.id.game_desc_tv);
				LinearLayout llayoutPb = (LinearLayout) itemView.findViewById(R.id.progressbar_layout);
				TextView downloadSpeed = (TextView) itemView.findViewById(R.id.download_speed_tv);
				Button downloadButton = (Button) itemView.findViewById(R.id.download_btn);

				tvDesc.setVisibility(View.GONE);
				llayoutPb.setVisibility(View.VISIBLE);

				downloadSpeed.setText(itemView.getContext().getString(R.string.waiting));
				downloadButton.setText(itemView.getContext().getString(R.string.state_waiting));

				LogUtil.debug("onFileDownloadStatusWaiting url:" + url + "，status(正常应该是2):" + task.getStatus());
			} else {
				resetAndRefresh();
			}
		}

	}

	@Override
	public void e(f_2 task) {
		if (task != null) {
			// registerTask adds the task only if no task with the same URL is listed. A new task
			// triggers a full redraw so bind can pick it up, while a known one just gets the
			// waiting labels below.
			boolean bool = registerTask(task);
			if (bool) {
				notifyDataSetChanged();
			} else {
				String url = task.getUrl();

				View itemView = viewsByLink.get(url);
				if (itemView != null) {

					TextView tvDesc = (TextView) itemView
							.findViewById(R.id.game_desc_tv);
					LinearLayout llayoutPb = (LinearLayout) itemView
							.findViewById(R.id.progressbar_layout);
					ProgressBar progressbar = (ProgressBar) itemView
							.findViewById(R.id.progressbar);
					TextView downloadSpeed = (TextView) itemView
							.findViewById(R.id.download_speed_tv);
					Button downloadButton = (Button) itemView
							.findViewById(R.id.download_btn);

					tvDesc.setVisibility(View.GONE);
					llayoutPb.setVisibility(View.VISIBLE);

					downloadSpeed.setText(itemView.getContext().getString(
							R.string.waiting));
					downloadButton.setText(itemView.getContext().getString(
							R.string.state_waiting));

					LogUtil.debug("onFileDownloadStatusWaiting url:" + url
							+ "，status(正常应该是1):" + task.getStatus());
				} else {
					resetAndRefresh();
				}
			}
		}
	}

	@Override
	public void a(f_2 task, int retryTimes) {
		// Shows the same waiting labels as d and e; retryTimes is only received, not displayed.
		if (task != null) {
			String url = task.getUrl();
			View itemView = viewsByLink.get(url);
			if (itemView != null) {
				TextView tvDesc = (TextView) itemView.findViewById(R.id.game_desc_tv);
				LinearLayout llayoutPb = (LinearLayout) itemView.findViewById(R.id.progressbar_layout);
				TextView downloadSpeed = (TextView) itemView.findViewById(R.id.download_speed_tv);
				Button downloadButton = (Button) itemView.findViewById(R.id.download_btn);

				tvDesc.setVisibility(View.GONE);
				llayoutPb.setVisibility(View.VISIBLE);

				downloadSpeed.setText(itemView.getContext().getString(R.string.waiting));
				downloadButton.setText(itemView.getContext().getString(R.string.state_waiting));

				LogUtil.debug("onFileDownloadStatusRetrying url:" + url + "，status(正常应该是9):" + task.getStatus());
			} else {
				resetAndRefresh();
			}
		}
	}

	@Override
	public void a(f_2 task, float KBPerSecond, long size) {
		if (task != null) {
			String url = task.getUrl();
			Game game = gamesByLink.get(url);
			View itemView = viewsByLink.get(url);
			if (itemView != null) {
				LinearLayout rootLayout = (LinearLayout) itemView.findViewById(R.id.root_layout);
				TextView tvDesc = (TextView) itemView.findViewById(R.id.game_desc_tv);
				TextView downloadedSizeTv = (TextView) itemView.findViewById(R.id.downloaded_size_tv);
				TextView fileSizeTv = (TextView) itemView.findViewById(R.id.file_size_tv);
				LinearLayout llayoutPb = (LinearLayout) itemView.findViewById(R.id.progressbar_layout);
				ProgressBar progressbar = (ProgressBar) itemView.findViewById(R.id.progressbar);
				TextView percentTv = (TextView) itemView.findViewById(R.id.percent_tv);
				TextView downloadSpeed = (TextView) itemView.findViewById(R.id.download_speed_tv);
				Button downloadButton = (Button) itemView.findViewById(R.id.download_btn);

				tvDesc.setVisibility(View.GONE);
				llayoutPb.setVisibility(View.VISIBLE);

				int maxSize = (int)task.aEf();
				int curSize = (int)task.aDE();
				double tempRatio = maxSize / (double)Integer.MAX_VALUE;
				// The maximum is set along with the progress, scaled the same way as in
				// bindActiveTask.
				progressbar.setMax(tempRatio > 1.0d ? Integer.MAX_VALUE : maxSize);
				progressbar.setProgress(tempRatio > 1.0d ? (int) (curSize / tempRatio) : curSize);

				// The size texts divide aDE() and aEf() by 1024 twice and round to two decimals.
				// For example, 5,500,000 gives 5.245…, Math.round(524.5…) is 525, and 525/100f is
				// 5.25, shown as "5.25M/".
				double downloadedSize = task.aDE() / 1024f / 1024f;
				double fileSize = task.aEf() / 1024f / 1024f;
				downloadedSizeTv.setText(Math.round(downloadedSize * 100) / 100f + "M/");
				fileSizeTv.setText(Math.round(fileSize * 100) / 100f + "M");
				// The percent uses the unrounded values: 5.245 of 10.49 gives 50.0%. If both
				// values are 0, the division yields NaN, which Math.round turns into 0, so the
				// text reads "0.0%".
				double percent = downloadedSize / fileSize * 100d;
				percentTv.setText(Math.round(percent * 100) / 100f + "%");

				String speedTxt = Math.round(KBPerSecond * 100) / 100f+ "KB/S";
				downloadSpeed.setText(speedTxt);
				downloadSpeed.setTag(speedTxt);	// 后面刷新该item时，在检测之前显示的始终是上一个下载速度
				downloadButton.setText(itemView.getContext().getString(R.string.state_downloading));

				// Stores the row's root layout on the button under the root_layout id key, the
				// same tag bind sets, so the button carries it in every state.
				downloadButton.setTag(R.id.root_layout, rootLayout);

				// Rebinds the click with the current game and this task, so the listener always
				// has the latest task object.
				setClickListener(downloadButton, game, task);
			} else {
				resetAndRefresh();
			}

			LogUtil.debug("onFileDownloadStatusDownloading url:" + url + "，status(正常应该是4):" + task.getStatus());
		}
	}

	@Override
	public void f(f_2 task) {
		// Shows the paused labels and rebinds the click to this task; the log names status 6 as
		// expected.
		if (task != null) {
			String url = task.getUrl();
			LogUtil.debug("onFileDownloadStatusPaused url:" + url + "，status(正常应该是6):" + task.getStatus());
			Game game = gamesByLink.get(url);
			View itemView = viewsByLink.get(url);
			if (itemView != null) {
				LinearLayout rootLayout = (LinearLayout) itemView.findViewById(R.id.root_layout);
				TextView tvDesc = (TextView) itemView.findViewById(R.id.game_desc_tv);
				LinearLayout llayoutPb = (LinearLayout) itemView.findViewById(R.id.progressbar_layout);
				TextView downloadSpeed = (TextView) itemView.findViewById(R.id.download_speed_tv);
				Button downloadButton = (Button) itemView.findViewById(R.id.download_btn);

				tvDesc.setVisibility(View.GONE);
				llayoutPb.setVisibility(View.VISIBLE);

				downloadSpeed.setText(itemView.getContext().getString(R.string.paused));
				downloadButton.setText(itemView.getContext().getString(R.string.state_paused));

				downloadButton.setTag(R.id.root_layout, rootLayout);

				setClickListener(downloadButton, game, task);
			} else {
				resetAndRefresh();
			}
		}
	}

	@Override
	public void g(f_2 task) {
		if (task != null) {
			// 5 is also the status that bindActiveTask draws as completed.
			mState = 5;
			String url = task.getUrl();
			Game game =gamesByLink.get(url);

			View itemView = viewsByLink.get(url);
			if (itemView != null) {
				LinearLayout rootLayout = (LinearLayout) itemView.findViewById(R.id.root_layout);
				TextView tvDesc = (TextView) itemView.findViewById(R.id.game_desc_tv);
				LinearLayout llayoutPb = (LinearLayout) itemView.findViewById(R.id.progressbar_layout);
				Button downloadButton = (Button) itemView.findViewById(R.id.download_btn);

				// Completion hides the progress area and shows the description again.
				tvDesc.setVisibility(View.VISIBLE);
				llayoutPb.setVisibility(View.GONE);

				// Reports the download through GameApi.downloadGame only for games with a link.
				// This runs each time the callback fires for a cached row.
				if (game != null && !TextUtils.isEmpty(game.getDownloadLink())) {
					GameApi.downloadGame(game.getGameId(), gameStatusCallback);
				}

				// When oJ of the task's file name equals "apk" ignoring case, the button offers
				// open if the archive's package is installed and install otherwise. Any other file
				// gets the completed label.
				if ("apk".equalsIgnoreCase(org.c.a.h.f.oJ(task.getFileName()))) {
					String apkUrl = task.aEj();
					String packageName = PackageUtils.getArchivePackageName(mActivity, apkUrl);
					if (PackageUtils.isPackageInstalled(mActivity, packageName)) {
						downloadButton.setText(itemView.getContext().getString(R.string.open));
					} else {
						downloadButton.setText(itemView.getContext().getString(R.string.install));
					}
				} else {
					downloadButton.setText(itemView.getContext().getString(R.string.state_completed));
				}

				downloadButton.setTag(R.id.root_layout, rootLayout);

				setClickListener(downloadButton, game, task);
			} else {
				resetAndRefresh();
			}

			LogUtil.debug("onFileDownloadStatusCompleted url:" + url + "，status(正常应该是5):" + task.getStatus());
		}
	}

	@Override
	public void a(String taskUrl, f_2 task,
			org.c.a.g.r.a_2 error) {
		if (task != null) {
			String url = task.getUrl();
			Game game = gamesByLink.get(url);
			View itemView = viewsByLink.get(url);
			if (itemView != null) {
				LinearLayout rootLayout = (LinearLayout) itemView.findViewById(R.id.root_layout);
				TextView tvDesc = (TextView) itemView.findViewById(R.id.game_desc_tv);
				LinearLayout llayoutPb = (LinearLayout) itemView.findViewById(R.id.progressbar_layout);
				TextView downloadSpeed = (TextView) itemView.findViewById(R.id.download_speed_tv);
				Button downloadButton = (Button) itemView.findViewById(R.id.download_btn);

				tvDesc.setVisibility(View.GONE);
				llayoutPb.setVisibility(View.VISIBLE);

				// Starts from the generic download-error text. Most matched error types append a
				// detail string to it, while the eng and elQ types replace it with their own text;
				// unlisted types keep the generic text.
				String errorInfo = mActivity.getString(R.string.download_error);
				if (error != null) {
					if (org.c.a.g.r.a_2.elP.equals(error.getType())) {
						errorInfo += mActivity.getString(R.string.check_network);
					} else if (org.c.a.g.r.a_2.eng.equals(error.getType())) {
						errorInfo = mActivity.getString(R.string.url_illegal);
					} else if (org.c.a.g.r.a_2.elQ.equals(error.getType())) {
						errorInfo = mActivity.getString(R.string.network_timeout);
					} else if (org.c.a.g.r.a_2.eny.equals(error.getType())) {
						errorInfo += mActivity.getString(R.string.storage_space_is_full);
					} else if (org.c.a.g.r.a_2.enx.equals(error.getType())) {
						errorInfo += mActivity.getString(R.string.storage_space_can_not_write);
					} else if (org.c.a.g.r.a_2.enA.equals(error.getType())) {
						errorInfo += mActivity.getString(R.string.file_not_detect);
					} else if (org.c.a.g.r.a_2.eni.equals(error.getType())) {
						errorInfo += mActivity.getString(R.string.http_bad_response_code);
					} else if (org.c.a.g.r.a_2.enj.equals(error.getType())) {
						errorInfo += mActivity.getString(R.string.http_file_not_exist);
					} else if (org.c.a.g.r.a_2.enz.equals(error.getType())) {
						errorInfo += mActivity.getString(R.string.save_file_not_exist);
					}
					// The toast appears only when an error object was passed, but the speed line
					// shows errorInfo in either case.
					AppCommonUtils.showToast(errorInfo);
				}

				downloadSpeed.setText(errorInfo);
				downloadButton.setText(mActivity.getString(R.string.state_error));

				downloadButton.setTag(R.id.root_layout, rootLayout);

				setClickListener(downloadButton, game, task);
			} else {
				resetAndRefresh();
			}

			LogUtil.debug("onFileDownloadStatusFailed 出错回调，url:" + url
					+ "，status(正常应该是7):" + task.getStatus());
		}
	}

	/**
	 * Returns true only when it adds the task. A null task, the same instance already in
	 * AppState.downloadTasks, or any listed task with an equal URL all give false. For example,
	 * with tasks for URLs X and Y, a new task object for X is refused. An added task triggers
	 * notifyDataSetChanged so bind can show it.
	 */
	public boolean registerTask(f_2 task) {
		if (task != null && !AppState.downloadTasks.contains(task)) {
			boolean f = false;
			// contains only finds an equal object, so this scan also catches a different task
			// object for the same URL; null entries are skipped.
			for (f_2 t : AppState.downloadTasks) {
				if (t != null && t.getUrl().equals(task.getUrl())) {
					f = true;
					break;
				}
			}

			if (f) {
				return false;
			}

			AppState.downloadTasks.add(task);
			notifyDataSetChanged();

			return true;
		}

		return false;
	}

	public List<Game> getGameList() {
		return gameList;
	}

	/**
	 * Keeps the reference and redraws. Rows cached in viewsByLink stay, so a game whose link was
	 * shown before reuses its old View.
	 */
	public void setGameList(List<Game> gameList) {
		this.gameList = gameList;
		notifyDataSetChanged();
	}

	/**
	 * Callbacks call this when a task URL has no cached row; afterwards every row is inflated and
	 * bound again against the reloaded task list.
	 */
	public void resetAndRefresh() {
		reset();
		notifyDataSetChanged();
	}

	/**
	 * 游戏ListView的ViewHolder，用于ListView的缓存
	 */
	private class GameViewHolder {
		LinearLayout rootLayout;
		ImageView gameIcon;
		TextView gameNameText;
		TextView gameDescText;
		TextView gameTypeText;
		ImageView downloadIcon;
		TextView downloadCountText;
		TextView downloadTimesText;
		TextView downloadedSizeText;
		TextView fileSizeText;
		LinearLayout progressLayout;
		ProgressBar progressBar;
		TextView percentText;
		TextView speedText;
		Button downloadButton;

		/**
		 * Looks up each child view once, when the row is inflated; the adapter's callbacks still
		 * call findViewById on the row themselves.
		 */
		public GameViewHolder(View gameItem) {
			rootLayout = (LinearLayout) gameItem.findViewById(R.id.root_layout);
			gameIcon = (ImageView) gameItem.findViewById(R.id.game_iv);
			gameNameText = (TextView) gameItem.findViewById(R.id.game_name_tv);
			gameDescText = (TextView) gameItem.findViewById(R.id.game_desc_tv);
			gameTypeText = (TextView) gameItem.findViewById(R.id.game_type_tv);
			downloadIcon = (ImageView) gameItem.findViewById(R.id.game_download_iv);
			downloadCountText = (TextView) gameItem.findViewById(R.id.game_download_count_tv);
			downloadTimesText = (TextView) gameItem.findViewById(R.id.game_download_times_tv);
			downloadedSizeText = (TextView) gameItem.findViewById(R.id.downloaded_size_tv);
			fileSizeText = (TextView) gameItem.findViewById(R.id.file_size_tv);
			progressLayout = (LinearLayout) gameItem.findViewById(R.id.progressbar_layout);
			progressBar = (ProgressBar) gameItem.findViewById(R.id.progressbar);
			percentText = (TextView) gameItem.findViewById(R.id.percent_tv);
			speedText = (TextView) gameItem.findViewById(R.id.download_speed_tv);
			downloadButton = (Button) gameItem.findViewById(R.id.download_btn);
		}

		public void bind(Game game) {
			// The URL goes into the icon's tag before ImageLoader is asked to display it.
			gameIcon.setTag(game.getSmallImgUrl());
            ImageLoader.getInstance().displayImage(game.getSmallImgUrl(), gameIcon);

			// A null name, description or kind is shown as empty text.
			gameNameText.setText(game.getGameName() == null ? "" : game.getGameName());
			gameDescText.setText(game.getGameDesc() == null ? "" : game.getGameDesc());
			gameTypeText.setText(game.getGameKind() == null ? "" : game.getGameKind());
			// A game without a download link gets only an open label and no download counts or
			// icon.
			if (TextUtils.isEmpty(game.getDownloadLink())) {
				downloadIcon.setVisibility(View.GONE);
				downloadTimesText.setVisibility(View.GONE);
				downloadCountText.setVisibility(View.GONE);
				downloadButton.setText(mActivity.getString(R.string.open));
			} else {
				downloadIcon.setVisibility(View.VISIBLE);
				downloadTimesText.setVisibility(View.VISIBLE);
				downloadCountText.setVisibility(View.VISIBLE);
				downloadCountText.setText(game.getDownloadNum() == 0 ? "0" : "" + game.getDownloadNum());
				downloadButton.setText(mActivity.getString(R.string.state_download));
				downloadButton.setTag(R.id.root_layout, rootLayout);

				// mkdir creates only the final directory level of AppConfig.APK_DIR.
				File file = new File(AppConfig.APK_DIR);
				// 目录不存在时创建
				if (!file.exists()) {
					file.mkdir();
				}
				// If any task is listed, the row follows task state. Only when the shared list is
				// empty is the state worked out from files on disk and installed packages.
				if (!AppState.downloadTasks.isEmpty()) {
					bindActiveTask(game);
				} else {
					// Both names take the text after the last '/' of the link: a link ending in
					// /games/abc.apk gives APK_DIR/abc.apk and APK_DIR/abc.apk.temp.
					String path = AppConfig.APK_DIR + "/" + game.getDownloadLink().substring(game.getDownloadLink().lastIndexOf("/") + 1);
					String temp = AppConfig.APK_DIR + "/" + game.getDownloadLink().substring(game.getDownloadLink().lastIndexOf("/") + 1) + ".temp";
					File file1 = new File(temp);
					File file2 = new File(path);
					// A partial .temp file is checked before the finished file. When oJ of its
					// path gives "temp", the progress area is shown and the click is bound without
					// a task.
					if (file1.isFile() && file1.exists()) {
						if ("temp".equalsIgnoreCase(org.c.a.h.f.oJ(temp))) {
							progressLayout.setVisibility(View.VISIBLE);
							gameDescText.setVisibility(View.GONE);
							setClickListener(downloadButton, game, null);
						}
					} else if (file2.isFile() && file2.exists()) {
						// For a finished file where oJ gives "apk", the label depends on the
						// archive's package. Update shows when it is installed and the local code
						// is below the server version code (for example 3 against "5"), open shows
						// when it is installed otherwise, and install shows when it is not
						// installed. A non-numeric server code makes Integer.parseInt throw
						// NumberFormatException.
						if ("apk".equalsIgnoreCase(org.c.a.h.f.oJ(path))) {
						String packageName = PackageUtils.getArchivePackageName(mActivity, path);
						int localVersionCode = PackageUtils.getArchiveVersionCode(mActivity, packageName);
							if (PackageUtils.isPackageInstalled(mActivity, packageName)) {
								String gameServerVersionCode = game.getGameVersionCode();
								if (!TextUtils.isEmpty(gameServerVersionCode) && localVersionCode < Integer.parseInt(gameServerVersionCode)) {
									downloadButton.setText(AppCommonUtils.getResString(R.string.update));
								} else {
									downloadButton.setText(AppCommonUtils.getResString(R.string.open));
								}
							}  else {
								downloadButton.setText(AppCommonUtils.getResString(R.string.install));
							}
							setClickListener(downloadButton, game, null);
						} else {
							downloadButton.setText(AppCommonUtils.getResString(R.string.state_completed));
						}
					} else {
						// With no file on disk, the game's declared package name is checked
						// against installed apps, so an installed game still shows open or update.
						// Otherwise the row shows the plain download state.
						String packageName = game.getGamePackageName();
						int localVersionCode = PackageUtils.getVersionCode(mActivity, packageName);
						if (PackageUtils.isPackageInstalled(mActivity, packageName)) {

							if (!TextUtils.isEmpty(game.getGameVersionCode()) &&  localVersionCode < Integer.parseInt(game.getGameVersionCode())) {
								downloadButton.setText(AppCommonUtils.getResString(R.string.update));
							} else {
								downloadButton.setText(AppCommonUtils.getResString(R.string.open));
							}
						} else {
							gameDescText.setVisibility(View.VISIBLE);
							progressLayout.setVisibility(View.GONE);
							downloadedSizeText.setText("");
							downloadButton.setText(AppCommonUtils.getResString(R.string.state_download));
						}
						setClickListener(downloadButton, game, null);
					}
				}
			}
		}

		/**
		 * 按当前下载任务的状态刷新条目
		 */
		private void bindActiveTask(Game game) {
			// A null shared list only binds a click without a task and keeps the labels bind
			// already set.
			if (AppState.downloadTasks == null) {
				setClickListener(downloadButton, game, null);
				return;
			}

			Context appContext = mActivity.getApplicationContext();
			// Only the first task whose URL equals the game's link is used; the loop returns after
			// binding it.
			for (f_2 task : AppState.downloadTasks) {
				if (game.getDownloadLink().equals(task.getUrl())) {
					// Here the bar's maximum is set along with the progress, as in the
					// downloading callback.
					int maxSize = (int)task.aEf();
					int progress = (int)task.aDE();
					double tempRatio = maxSize / (double)Integer.MAX_VALUE;
					if (tempRatio > 1.0d) {
						maxSize = Integer.MAX_VALUE;
						progress = (int) (progress / tempRatio);
					}
					progressBar.setMax(maxSize);
					progressBar.setProgress(progress);

					// Uses the same rounding as the downloading callback, so a rebound row shows
					// the same numbers that callback last wrote.
					double downloadedSize = task.aDE() / 1024f / 1024f;
					double fileSize = task.aEf() / 1024f / 1024f;
					downloadedSizeText.setText(Math.round(downloadedSize * 100) / 100f + "M/");
					fileSizeText.setText(Math.round(fileSize * 100) / 100f + "M");
					double percent = downloadedSize / fileSize * 100d;
					percentText.setText(Math.round(percent * 100) / 100f + "%");

					// These status numbers match those the callbacks log as expected: 1 and 2 for
					// waiting, 4 for downloading, 5 for completed, 6 for paused, 7 for failed and
					// 9 for retrying. Cases 2, 7 and 9 change only the speed text, so the button
					// keeps the state_download label bind set before calling here.
					switch (task.getStatus()) {
						case 1:
							gameDescText.setVisibility(View.GONE);
							progressLayout.setVisibility(View.VISIBLE);
							speedText.setText(appContext.getString(R.string.waiting));
							downloadButton.setText(appContext.getString(R.string.state_waiting));
							break;
						case 2:
							gameDescText.setVisibility(View.GONE);
							progressLayout.setVisibility(View.VISIBLE);
							speedText.setText(appContext.getString(R.string.getting_resource));
							break;
						case 3:
							gameDescText.setVisibility(View.GONE);
							progressLayout.setVisibility(View.VISIBLE);
							speedText.setText(appContext.getString(R.string.connected_resource));
							downloadButton.setText(appContext.getString(R.string.state_waiting));
							break;
						case 4:
							gameDescText.setVisibility(View.GONE);
							progressLayout.setVisibility(View.VISIBLE);
							// Reads the tag the downloading callback stored on this same cached
							// View.
							if (speedText.getTag() != null) {
								speedText.setText((String) speedText.getTag());
							} else {
								speedText.setText(appContext.getString(R.string.downloading));
							}
							downloadButton.setText(appContext.getString(R.string.state_downloading));
							break;
						case 5:
							gameDescText.setVisibility(View.VISIBLE);
							progressLayout.setVisibility(View.GONE);
							// Uses the same apk test as g and also compares version codes. Open
							// shows when the server code is empty or the archive's code is at
							// least that value, update shows otherwise, and install shows when the
							// package is not installed.
							if ("apk".equalsIgnoreCase(org.c.a.h.f.oJ(task.getFileName()))) {
								String localPath = task.aEj();
								String packageName = PackageUtils.getArchivePackageName(mActivity, localPath);
								int localVersionCode = PackageUtils.getArchiveVersionCode(mActivity, packageName);
								if (PackageUtils.isPackageInstalled(mActivity, packageName)) {
									if (TextUtils.isEmpty(game.getGameVersionCode()) || localVersionCode >= Integer.parseInt(game.getGameVersionCode())) {
										downloadButton.setText(AppCommonUtils.getResString(R.string.open));
									} else {
										downloadButton.setText(AppCommonUtils.getResString(R.string.update));
									}
								} else {
									downloadButton.setText(appContext.getString(R.string.install));
								}
							} else {
								downloadButton.setText(appContext.getString(R.string.state_completed));
							}
							break;
						case 6:
							gameDescText.setVisibility(View.GONE);
							progressLayout.setVisibility(View.VISIBLE);
							speedText.setText(appContext.getString(R.string.paused));
							downloadButton.setText(appContext.getString(R.string.state_paused));
							break;
						case 7:
							gameDescText.setVisibility(View.GONE);
							progressLayout.setVisibility(View.VISIBLE);
							speedText.setText(appContext.getString(R.string.download_error));
							break;
						case 0:
							gameDescText.setVisibility(View.GONE);
							progressLayout.setVisibility(View.VISIBLE);
							speedText.setText(appContext.getString(R.string.can_not_download_delete_re_download));
							downloadButton.setText(appContext.getString(R.string.state_download));
							break;
						case 9:
							gameDescText.setVisibility(View.GONE);
							progressLayout.setVisibility(View.VISIBLE);
							speedText.setText(appContext.getString(R.string.retrying_connect_resource));
							break;
						// Status 8 returns the row to the plain download look, with the
						// file-not-exist text in the speed line.
						case 8:
							gameDescText.setVisibility(View.VISIBLE);
							progressLayout.setVisibility(View.GONE);
							downloadedSizeText.setText("");
							speedText.setText(appContext.getString(R.string.file_not_exist));
							downloadButton.setText(appContext.getString(R.string.state_download));
							break;
						default:
							break;
					}
					// Binds the click with the matched task, then returns so the no-task fallback
					// below is skipped.
					setClickListener(downloadButton, game, task);
					return;
				}
			}
			// 没有与该游戏对应的下载任务
			gameDescText.setVisibility(View.VISIBLE);
			// Clears any progress an earlier task left on this link's cached row and offers a
			// plain download.
			progressLayout.setVisibility(View.GONE);
			downloadedSizeText.setText("");
			downloadButton.setText(appContext.getString(R.string.state_download));
			setClickListener(downloadButton, game, null);
		}
	}
}
