/*
 * Base screen for the app's activities. onCreate builds a shared frame made of an action bar, a
 * network-state banner and a view animator that switches between a loading spinner, an error
 * panel, an empty panel and the subclass's content. Subclasses supply their layout through
 * setMyContentView from inside initView, and init then calls initView, initData, initBar and
 * setListener in that order. The onShow… callbacks and onLoadingComplete switch the animator and
 * start or stop the spinner animation, and the error and empty panels are wired to a
 * RetryCallback. The class also checks the login token, sets up pull-to-refresh with load-more,
 * and runs runtime permission requests, falling back to a dialog that opens the app's settings
 * page.
 */
package com.jalvanor.qgy.ui.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.g.tabs.ActionBar;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.ActivityStack;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.a.ImageLoaderHelper;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.AppManager;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

@TargetApi(15)
public abstract class BaseActivity extends BaseStateActivity {
	/**
	 * These are the what codes for mHttpHandler. MSG_SHOW_ERROR_VIEW (16) is the code
	 * onShowErrorView sends and the value MessageCallback's switch matches.
	 */
	private static final int MSG_SHOW_ERROR_VIEW = 16;
	private static final int MSG_SHOW_EMPTY_VIEW = 17;
	private static final int MSG_SHOW_LOADING_VIEW = 18;
	private static final int MSG_LOADING_COMPLETE = 19;

	protected abstract void setListener();

	protected abstract void initData();

	protected abstract void initView();

	protected abstract void initBar();

	private LayoutInflater mInflater;
	private RelativeLayout mRootLayout;
	/**
	 * Shows one child at a time, chosen by view id: the progress container, the error container,
	 * the empty container or the base content container.
	 */
	private BetterViewAnimator mViewAnimator;
	private FrameLayout mBaseContentLayout;
	LinearLayout mProgressContainer;
	private LinearLayout mErrorContainer;
	private LinearLayout mEmptyContainer;
	private ImageView mProgress;
	private ActionBar mActionBar;
	private LinearLayout mNetStateLayout;
	/**
	 * Match-parent params built in init and reused for every view placed in mBaseContentLayout.
	 */
	private LinearLayout.LayoutParams mDefaultLayoutParamsMM = null;
	/**
	 * Bound to the Looper of the thread that constructs the activity, which is the main thread. It
	 * receives the message queued by onShowErrorView.
	 */
	private Handler mHttpHandler = new Handler(new MessageCallback(this));

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onPostResume() {
		super.onPostResume();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this call precedes both
		// super.onCreate and the setContentView in init.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// Records this instance under its class name. BackToHomeListener and
		// ContinueWriteOffListener later walk this map to finish screens.
		AppManager.activityMap.put(this.getClass().getName(), this);
		init();
	}

	private void init() {
		ActivityStack.getInstance().push(this);
		AppCommonUtils.getInstance(this);
		// Only the first activity to reach this line initialises the global image loader; later
		// activities skip it.
		if (!ImageLoader.getInstance().isInited())
			ImageLoaderHelper.initImageLoader(this, AppConfig.IMAGE_DIR);
		// The base layout must be set before the findViewById calls below, because they look up
		// its fixed children.
		setContentView(R.layout.activity_base_actionbar);
		mInflater = LayoutInflater.from(this);
		mRootLayout = (RelativeLayout) findViewById(R.id.base_root_layout);
		mViewAnimator = (BetterViewAnimator) findViewById(R.id.view_animator);
		mBaseContentLayout = (FrameLayout) findViewById(R.id.base_content_container);
		mProgressContainer = (LinearLayout) findViewById(R.id.progress_container);
		mErrorContainer = (LinearLayout) findViewById(R.id.error_container);
		mEmptyContainer = (LinearLayout) findViewById(R.id.empty_container);
		mProgress = (ImageView) findViewById(R.id.progress);
		mDefaultLayoutParamsMM = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mRootLayout.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this, R.color.gray));
		mRootLayout.setFitsSystemWindows(true);
		mRootLayout.setClipToPadding(true);
		mBaseContentLayout.setPadding(0, 0, 0, 0);

		mActionBar = new ActionBar(this);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.height = getResources().getDimensionPixelSize(
				R.dimen.actionbar_height);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// Pins the action bar to the top, and the next statement places the view animator below it
		// so content starts under the bar.
		mRootLayout.addView(mActionBar, layoutParams);
		((RelativeLayout.LayoutParams) mViewAnimator.getLayoutParams())
				.addRule(RelativeLayout.BELOW, mActionBar.getId());

		initNetStateChangedLayer();
		RelativeLayout.LayoutParams layoutKeycdtParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutKeycdtParams.addRule(RelativeLayout.BELOW, mActionBar.getId());
		layoutKeycdtParams.height = getResources().getDimensionPixelSize(
				R.dimen.actionbar_height);
		// Because it is added after the animator, the banner is drawn over the top of the content,
		// directly under the action bar and one bar-height tall. It starts hidden.
		mRootLayout.addView(mNetStateLayout, layoutKeycdtParams);

		// 初始化ActionBar
		initActionBar();

		// Pads the root by the status bar height so content starts below the tinted status bar.
		setPadding(0, getSystemBarConfig().getStatusBarHeight(), 0, 0);
		setStatusBarResource(R.color.red_color);
		// Subclasses call setMyContentView inside initView, which needs mInflater and
		// mBaseContentLayout to be set already. setListener comes last because the listeners
		// attach to views found in initView.
		initView();
		initData();
		initBar();
		setListener();
	}

	private void initActionBar() {
		mActionBar.setLeftImage(R.drawable.back);
		mActionBar.setLeftOnClickListener(new BackClickListener(this));
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void setPadding(int left, int top, int right,
			int bottom) {
		// Below KitKat the root's padding is left unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			this.mRootLayout.setPadding(left, top, right,
					bottom);
	}

	public SystemBarTintManager.SystemBarConfig getSystemBarConfig() {
		return tintManager.getConfig() != null ? tintManager.getConfig()
				: null;
	}

	private void initNetStateChangedLayer() {
		mNetStateLayout = new LinearLayout(this);
		mNetStateLayout.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this,
				R.color.gl_net_state_changed_bg_color));

		TextView textView = new TextView(this);
		textView.setText(getResources().getString(
				R.string.network_not_available_msg));
		textView
				.setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.gl_text_color));
		textView.setTextSize(16.0F);
			// From API 17 on, the icon is placed at the start edge, which follows right-to-left
			// layouts. Older versions use the left edge.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
				textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
						android.support.v4.content.ContextCompat.getDrawable(this,
								R.drawable.ic_warning), null, null,
						null);
			} else {
				textView
						.setCompoundDrawablesWithIntrinsicBounds(
								android.support.v4.content.ContextCompat.getDrawable(this,
										R.drawable.ic_warning),
								null, null, null);
			}
		textView.setCompoundDrawablePadding(10);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		this.mNetStateLayout.addView(textView, params);
		this.mNetStateLayout.setOnClickListener(new NetStateClickListener(this));
		this.mNetStateLayout.setVisibility(View.GONE);
	}

	/**
	 * finish only schedules teardown, so the keyboard call that follows still runs on a live
	 * activity.
	 */
	protected void close() {
		finish();
		hideSoftKeyboard();
	}

	@Override
	public void onNetStateChanged(boolean available) {
		// Passing true hides the banner; passing false shows it under the action bar.
		this.mNetStateLayout.setVisibility(available ? View.GONE
				: View.VISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		ActivityStack.getInstance().finishActivity(this);
		super.onDestroy();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	/**
	 * 显示加载页
	 * 
	 * @return void
	 */
	@Override
	protected void onShowLoadingView() {
		mViewAnimator.setDisplayedChildId(R.id.progress_container);
		// Precondition: the progress image's background is an AnimationDrawable, because the cast
		// fails otherwise.
		AnimationDrawable animation = (AnimationDrawable) this.mProgress
				.getBackground();
		if (!animation.isRunning())
			animation.start();
	}

	/**
	 * Details : ** 加载本地视图资源
	 * 
	 * @param layoutId
	 *            src :: layout的view id
	 */
	@Override
	public void setMyContentView(int layoutId) {
		// The view is inflated with no parent, so its root's layout_ attributes are replaced by
		// mDefaultLayoutParamsMM when it is added. removeAllViews keeps the container at no more
		// than one content child.
		View childView = mInflater.inflate(layoutId, null);
		mBaseContentLayout.removeAllViews();
		mBaseContentLayout.addView(childView, mDefaultLayoutParamsMM);
	}

	@Override
	public void setMyContentView(View childView) {
		mBaseContentLayout.removeAllViews();
		mBaseContentLayout.addView(childView, mDefaultLayoutParamsMM);
	}

	/**
	 * Details : **加载错误信息
	 * 
	 * @param callback
	 *            src :: 回调函数
	 */
	@Override
	protected void onShowErrorView(VolleyError error, final RetryCallback callback) {
		Message msg;

		if (error instanceof com.android.volley.AuthFailureError) {
			msg = mHttpHandler.obtainMessage();
		} else if (error instanceof com.android.volley.NoConnectionError) {
			msg = mHttpHandler.obtainMessage();
		} else if (error instanceof com.android.volley.NetworkError) {
			msg = mHttpHandler.obtainMessage();
		} else if (error instanceof com.android.volley.ParseError) {
			msg = mHttpHandler.obtainMessage();
		} else if (error instanceof ServerError) {
			msg = mHttpHandler.obtainMessage();
		} else if (error instanceof TimeoutError) {
			msg = mHttpHandler.obtainMessage();
		} else {
			msg = mHttpHandler.obtainMessage();
		}

		// Whatever the error type, the message carries MSG_SHOW_ERROR_VIEW. sendMessage only
		// queues it, so MessageCallback receives it after the view switch below has already
		// happened.
		msg.what = MSG_SHOW_ERROR_VIEW;
		mHttpHandler.sendMessage(msg);
		mViewAnimator.setDisplayedChildId(R.id.error_container);
		AnimationDrawable animation = (AnimationDrawable) this.mProgress
				.getBackground();
		if (animation.isRunning())
			animation.stop();
		// Each call installs a fresh listener, so a tap retries with the most recent callback. A
		// null callback makes the tap do nothing.
		mErrorContainer.setOnClickListener(new ErrorRetryListener(this, callback));
	}

	@Override
	protected void onShowEmptyView(final RetryCallback callback) {
		mViewAnimator.setDisplayedChildId(R.id.empty_container);
		AnimationDrawable animation = (AnimationDrawable) this.mProgress
				.getBackground();
		if (animation.isRunning())
			animation.stop();
		// The empty panel is wired the same way as the error panel.
		mEmptyContainer.setOnClickListener(new EmptyRetryListener(this, callback));
	}

	@Override
	protected void onLoadingComplete() {
		// Reveals the subclass content and stops the spinner so it does not keep animating while
		// hidden.
		mViewAnimator.setDisplayedChildId(R.id.base_content_container);
		AnimationDrawable animation = (AnimationDrawable) this.mProgress
				.getBackground();
		if (animation.isRunning())
			animation.stop();
	}

	// 返回一个ActionBar对象

	public ActionBar getMyActionBar() {
		// Valid from initView onwards, because init creates the bar before calling the subclass
		// hooks.
		return mActionBar;
	}

	// 显示actionbar
	public void showMyActionBar() {
		mActionBar.setVisibility(View.VISIBLE);
	}

	// 隐藏actionbar
	public void hideMyActionBar() {
		mActionBar.setVisibility(View.GONE);
	}

	/**
	 * 
	 * Details : **判断是否登录
	 * 
	 * @param requestCode
	 *            src :: 请求码
	 * @param context
	 *            src :: 请求的上下文对象
	 * @return boolean true ：为登录 false ：未登录
	 */
	public boolean isLoging(int requestCode, Context context) {
		boolean isLoging = true;
		// Only an empty token counts as logged out, and in that case LoginActivity is started for
		// a result under requestCode. A null token counts as logged in, because "".equals(null) is
		// false.
		if ("".equals(AppPreferences.getInstance().getToken(this))) {
			startActivityForResult(new Intent(context,
					LoginActivity.class), requestCode);
			isLoging = false;
		}
		return isLoging;
	}

	/**
	 * 
	 * Details : **判断是否登录
	 * 
	 * @return boolean true ：为登录 false ：未登录
	 */
	public boolean isLoging() {
		boolean isLoging = true;
		// Performs the same token check as the overload above but starts no login screen.
		if ("".equals(AppPreferences.getInstance().getToken(this))) {
			isLoging = false;
		}
		return isLoging;
	}

	protected void initRefresh(LoadMoreListViewContainer loadMoreListViewContainer,
			PtrClassicFrameLayout mPtrFrameLayout, final View view,
			final Runnable refreshRunnable, final Runnable loaderMoreRunnable) {
		loadMoreListViewContainer.useDefaultFooter();
		// 设置是否显示加载更多
		loadMoreListViewContainer.setShowLoadingForFirstPage(true);
		// Pull settings: no minimum loading time, a resistance of 2.5, 100 ms to close after
		// release, and 500 ms to close the header after a refresh.
		mPtrFrameLayout.setLoadingMinTime(0);
		mPtrFrameLayout.setResistance(2.5f);
		mPtrFrameLayout.setDurationToClose(100);
		mPtrFrameLayout.setDurationToCloseHeader(500);
		mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
		// Both runnables are posted rather than run inline. Refresh work runs 100 ms after the
		// pull starts, and load-more work runs 500 ms after the list asks for more.
		mPtrFrameLayout.setPtrHandler(new PullRefreshListener(this, view,
				refreshRunnable));
		loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreListener(this,
				loadMoreListViewContainer, loaderMoreRunnable));
	}

	/**
	 * When every permission is already granted, onPermissionGranted runs at once with the same
	 * requestCode. Otherwise the system prompt answers later through onRequestPermissionsResult.
	 */
	protected final void checkPermissions(int requestCode, @NonNull String... permissions) {
		if (hasPermissions(permissions)) {
			onPermissionGranted(requestCode);
		} else {
			android.support.v4.app.ActivityCompat.requestPermissions(this, permissions, requestCode);
		}
	}

	/**
	 * Hook for subclasses. It is reached either from checkPermissions or from a fully granted
	 * result.
	 */
	protected void onPermissionGranted(int requestCode) {
	}

	/**
	 * Reached when a denied permission has no rationale left to show. It opens a dialog whose
	 * positive button leads to the app's settings page.
	 */
	protected void onPermissionDenied() {
		deniedEverDialog(deniedEverMessage(), deniedEverPositive(),
				deniedEverNegative());
	}

	/**
	 * Hook for a denial that the user can still be asked about again.
	 */
	protected void onPermissionDeniedOnce() {
	}

	private boolean hasPermissions(@NonNull String... permissions) {
		// Before API 23, permissions are granted at install time, so this returns true. From API
		// 23 on, a single missing permission returns false, for example when one of two is denied.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			for (String permission : permissions) {
				if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
						permission) != PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
		}
		return true;
	}

	private void deniedEverDialog(String message, String positive,
			String negative) {
		// The dialog text comes from the deniedEver… methods, which subclasses may override.
		new AlertDialog.Builder(this)
				.setMessage(message)
				.setPositiveButton(positive, new GotoSettingsListener(this))
				.setNegativeButton(negative, new DismissDialogListener(this))
				.show();
	}

	final void gotoSettings() {
		Intent intent = new Intent(
				Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// A package: URI naming this app makes the settings screen open on its details page.
		intent.setData(Uri.fromParts("package", getPackageName(), null));
		startActivity(intent);
	}

	protected String deniedEverMessage() {
		return "必要权限已被禁止，为了保障您的正常体验，请前往应用信息页面开启权限。";
	}

	protected String deniedEverPositive() {
		return "前往";
	}

	protected String deniedEverNegative() {
		return "取消";
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty grantResults array means the request was interrupted, so nothing is granted.
		boolean isAllGranted = grantResults.length > 0;
		for (int grantResult : grantResults) {
			if (grantResult != PackageManager.PERMISSION_GRANTED) {
				isAllGranted = false;
				break;
			}
		}
		if (isAllGranted) {
			onPermissionGranted(requestCode);
		} else {
			// Example: with two permissions, the first granted and the second denied with no
			// rationale, isDeniedOnce becomes true and onPermissionDenied shows the settings
			// dialog. If the second still has a rationale, the loop finds nothing and
			// onPermissionDeniedOnce runs instead.
			boolean isDeniedOnce = false;
			// The loop walks permissions by index and reads grantResults at the same index, so
			// both arrays are expected to line up entry for entry.
			for (int i = 0; i < permissions.length; i++) {
				// no rationale to show means the permission was denied for good
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED
						&& !android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
					isDeniedOnce = true;
					break;
				}
			}
			if (isDeniedOnce) {
				onPermissionDenied();
			} else {
				onPermissionDeniedOnce();
			}
		}
	}
}
