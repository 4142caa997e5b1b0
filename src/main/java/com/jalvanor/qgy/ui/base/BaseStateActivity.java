/*
 * The lifecycle order matters here. onCreate creates the tint manager that the status bar setters
 * use, onResume registers a fresh connectivity receiver, onPause unregisters it, and onDestroy
 * closes any progress dialog. Only one progress dialog is kept, in progressDialog, and each show
 * call closes the previous one first. The loading, error, empty and network hooks are empty by
 * default so subclasses can override what they need.
 */
package com.jalvanor.qgy.ui.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.hx.create.SweetAlert.SweetAlertDialog;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * Base of BaseActivity. It is a FragmentActivity (through AppCompatActivity, which the design
 * views and the support action bar of some screens need), tints the status bar, reports network
 * changes to onNetStateChanged, and gives screens their toast, progress dialog, prompt dialog and
 * keyboard helpers. The content frame and the loading, error and empty states are left to the
 * subclass.
 */
public abstract class BaseStateActivity extends AppCompatActivity {

	/**
	 * Created in onCreate, so subclasses can use it once super.onCreate has returned.
	 */
	protected SystemBarTintManager tintManager;

	/**
	 * The dialog shown by showProgressDialog; removeProgressDialog dismisses it, and so may the
	 * listeners of a request.
	 */
	public Dialog progressDialog;

	/**
	 * Non-null only between onResume and onPause; a new receiver is created on each resume.
	 */
	private BroadcastReceiver netStateReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		netStateReceiver = new NetStateReceiver(this);
		// The receiver exists only while the screen is resumed, so a screen in the background gets
		// no network callbacks.
		registerReceiver(netStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	protected void onPause() {
		// The null check and the reset stop a second pause from unregistering the same receiver
		// again, which would throw.
		if (netStateReceiver != null) {
			unregisterReceiver(netStateReceiver);
			netStateReceiver = null;
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Closing the dialog before the activity goes away keeps its window from being leaked.
		removeProgressDialog();
		super.onDestroy();
	}

	public abstract void setMyContentView(int layoutId);

	public abstract void setMyContentView(View childView);

	/**
	 * Called with true when a network is available and false when it is not.
	 */
	public void onNetStateChanged(boolean available) {
	}

	protected void onShowLoadingView() {
	}

	/**
	 * The callback lets the error view retry the failed work.
	 */
	protected void onShowErrorView(VolleyError error, RetryCallback callback) {
	}

	protected void onShowEmptyView(RetryCallback callback) {
	}

	protected void onLoadingComplete() {
	}

	public void setStatusBarResource(int resId) {
		// Needs onCreate to have run, since tintManager is null before that.
		tintManager.setStatusBarTintResource(resId);
	}

	public void setStatusBarColor(int color) {
		tintManager.setStatusBarTintColor(color);
	}

	public void showToast(String text, int duration) {
		Toast.makeText(this, text, duration).show();
	}

	public void showToast(int resId, int duration) {
		Toast.makeText(this, resId, duration).show();
	}

	public void showProgressDialog(int resId) {
		showProgressDialog(getString(resId));
	}

	public void showProgressDialog(String text) {
		// Closing any existing dialog first keeps at most one progress dialog, so a second call
		// replaces the first instead of stacking on it.
		removeProgressDialog();
		progressDialog = DialogUtils.showLoadingDialogWithText(this, text);
	}

	public void showProgressDialog(String text, boolean cancelable) {
		removeProgressDialog();
		progressDialog = DialogUtils.showCancelableLoadingDialog(this, text, cancelable);
	}

	public void removeProgressDialog() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// Cleared even when the dialog was no longer showing, so the next show call starts
			// clean.
			progressDialog = null;
		}
	}

	/**
	 * A warning dialog with a confirm and a cancel button; each listener gets the dialog and
	 * decides whether to close it.
	 */
	public void showPromptDialog(String title, String content, String confirmText, String cancelText,
			SweetAlertDialog.OnSweetClickListener cancelListener,
			SweetAlertDialog.OnSweetClickListener confirmListener) {
		new SweetAlertDialog(this, 3)
				.setTitleText(title)
				.setContentText(content)
				.setConfirmText(confirmText)
				.setCancelText(cancelText)
				.showCancelButton(true)
				.setCancelClickListener(cancelListener)
				.setConfirmClickListener(confirmListener)
				.show();
	}

	/**
	 * A warning dialog with only a confirm button.
	 */
	public void showPromptDialog(String title, String content, String confirmText,
			SweetAlertDialog.OnSweetClickListener confirmListener) {
		new SweetAlertDialog(this, 3)
				.setTitleText(title)
				.setContentText(content)
				.setConfirmText(confirmText)
				.showCancelButton(false)
				.setConfirmClickListener(confirmListener)
				.show();
	}

	/**
	 * Starts the screen for a result, with the extras when they are not null.
	 */
	public void startActivityForResult(Class<?> cls, Bundle extras, int requestCode) {
		Intent intent = new Intent(this, cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		startActivityForResult(intent, requestCode);
	}

	/**
	 * A request code of -1 is negative, so Android delivers no result and this works as a plain
	 * start with extras.
	 */
	public void startActivity(Class<?> cls, Bundle extras) { startActivityForResult(cls, extras, -1); }

	public void hideSoftKeyboard() {
		View focus = getCurrentFocus();
		// Nothing happens when no view has focus, because the window token comes from the focused
		// view.
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/**
	 * Registered while the screen is in front. Each connectivity broadcast passes the current
	 * state to onNetStateChanged.
	 */
	static class NetStateReceiver extends BroadcastReceiver {
		final BaseStateActivity activity;

		NetStateReceiver(BaseStateActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Reads the network state with the broadcast's context at the moment each broadcast
			// arrives.
			activity.onNetStateChanged(NetworkUtils.isNetworkAvailable(context));
		}
	}
}
