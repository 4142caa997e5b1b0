/*
 * Settings screen that shows the installed version, checks for updates, clears cached files, opens
 * the about-us and business-cooperation pages in web views, and logs the user out. Views are bound
 * in initView, filled in initData and wired in setListener, and every click then lands in onClick,
 * which switches on the view id. The version check and logout go to the server with
 * VersionCheckCallback and LogoutCallback, both built with this activity. mLoadingDialog,
 * sysVersion, popupWindow and the package-visible logout and showUpdateDialog can be reached from
 * other classes in this package.
 */
package com.jalvanor.qgy.ui.my;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.CacheCleaner;
import com.jalvanor.qgy.account.PackageHelper;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.config.AppConstants;
import com.jalvanor.qgy.entity.SysVersion;
import com.jalvanor.qgy.http.ApiRequests;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.SupportApi;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.home.MainActivity;
import com.jalvanor.qgy.ui.webview.AboutUsWebviewActivity;
import com.jalvanor.qgy.ui.webview.NewH5WebViewActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.ConfirmDialog;
import com.hx.create.SweetAlert.SweetAlertDialog;

/**
 * 设置
 * 
 */
public class SettingActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout settingLayout;
	private LinearLayout checkVersionLayout;
	private LinearLayout cleanCacheLayout;
	private LinearLayout aboutUsLayout;
	private LinearLayout businessCooperationLayout;
	private TextView currentVersionTv;
	private Button exitLoginBtn;
	SysVersion sysVersion;
	public PopupWindow popupWindow;
	private Button confirmButton;
	private String updateUrl;

	private String versionDesc;
	/**
	 * Built once with this activity when the activity is constructed, then reused for every
	 * version check.
	 */
	private BaseRequest.ResponseListener versionCheckListener = new VersionCheckCallback(this);
	
	Dialog mLoadingDialog;
	
	@Override
	protected void initView() {
		setMyContentView(R.layout.activity_setting);

		settingLayout = (LinearLayout) findViewById(R.id.setting_layout);
		checkVersionLayout = (LinearLayout) findViewById(R.id.check_current_version_layout);
		cleanCacheLayout = (LinearLayout) findViewById(R.id.clean_cache_layout);
		aboutUsLayout = (LinearLayout) findViewById(R.id.about_us_layout);
		businessCooperationLayout = (LinearLayout) findViewById(R.id.business_cooperation_layout);
		currentVersionTv = (TextView) findViewById(R.id.current_version_tv);
		exitLoginBtn = (Button) findViewById(R.id.exit_login_btn);

	}

	@Override
	protected void initData() {
		// The label is the localized "current version" text followed by the version name from
		// PackageHelper.
		currentVersionTv.setText(getString(R.string.dq_bbh) + PackageHelper.getVersionName(this));
		// The logout button shows only when the stored login state is exactly 1; any other value
		// sets it to GONE, so it takes no layout space.
		if (AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1) {
			exitLoginBtn.setVisibility(View.VISIBLE);
		} else {
			exitLoginBtn.setVisibility(View.GONE);
		}
	}

	@Override
	protected void setListener() {
		checkVersionLayout.setOnClickListener(this);
		cleanCacheLayout.setOnClickListener(this);
		aboutUsLayout.setOnClickListener(this);
		businessCooperationLayout.setOnClickListener(this);
		exitLoginBtn.setOnClickListener(this);

	}

	@Override
	protected void initBar() {
		getMyActionBar().setTitleText(getString(R.string.sz));
	}

	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		case R.id.check_current_version_layout:
		    // The loading dialog appears only when a network is connected, but checkVersion is
		    // sent in both cases.
		    if (NetworkUtils.isNetworkConnected(MyApplication.instance)) {	   			
				mLoadingDialog = DialogUtils.showLoadingDialogWithText(this, getString(R.string.checking_update));
		    }
			SupportApi.checkVersion(versionCheckListener);
			break;
		case R.id.clean_cache_layout:
			// CacheCleaner gets the download-apk folder under AppConfig.SD_ROOT_DIR,
			// AppConfig.IMAGE_DIR, and the cache/images, cache/video and tmp folders under
			// APP_ROOT_DIR; the success toast follows at once, with no result checked.
			CacheCleaner.clearCacheAndPaths(
					SettingActivity.this, AppConfig.SD_ROOT_DIR
                            + "qgy/download/apk", AppConfig.IMAGE_DIR,AppConfig.APP_ROOT_DIR+"cache/images",AppConfig.APP_ROOT_DIR+"cache/video",AppConfig.APP_ROOT_DIR+"tmp");
			AppCommonUtils.showToast(getString(R.string.clean_cache_success));
			break;
		case R.id.about_us_layout:
			// The web view gets a title and a content address built from AppConfig.staticBaseUrl
			// plus the page name.
			bundle = new Bundle();
			bundle.putString("title", getString(R.string.gy_wm));
			bundle.putString("content", AppConfig.staticBaseUrl
					+ "gywm.html");

			AppCommonUtils.startActivityWithBundle(SettingActivity.this,
					bundle, AboutUsWebviewActivity.class);

			break;
		case R.id.business_cooperation_layout:
			// Built the same way as the about-us page, but opened in NewH5WebViewActivity rather
			// than AboutUsWebviewActivity.
			bundle = new Bundle();
			bundle.putString("title", getString(R.string.sw_hz));
			bundle.putString("content", AppConfig.staticBaseUrl
					+ "swhz.html");

			AppCommonUtils.startActivityWithBundle(SettingActivity.this,
					bundle, NewH5WebViewActivity.class);
			break;
		case R.id.exit_login_btn:
			
			//如果是公卡则弹出对话框让用户输入密码
			if(AppPreferences.getInstance().getIsPublicCard(MyApplication.instance)==1){
				// When the public-card flag is any value other than 1, this branch is skipped and
				// the server logout below runs with no password.
				showExitLoginDialog();
			}else{
				 // The loading dialog is kept in mLoadingDialog before the logout request goes out
				 // with a LogoutCallback bound to this activity.
				 mLoadingDialog = DialogUtils.showLoadingDialog(this);
				//注销
				ApiRequests.logout(new LogoutCallback(this));

			}
		
			break;
		default:
			break;
		}		
	}
	
	/**
	 * The ConfirmDialog's input view is cast to EditText for the password. The positive button
	 * gets a PasswordConfirmClickListener holding that input, a shake animation loaded from
	 * R.anim.dialog_shake, and the dialog. The negative button gets a DismissClickListener.
	 */
	private void showExitLoginDialog() {
		ConfirmDialog dialog = new ConfirmDialog(this);	
		EditText inputPsw = (EditText) dialog.getInputView();
		
		Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.dialog_shake);
		((Button)dialog.getPositiveButton()).setOnClickListener(new PasswordConfirmClickListener(this, inputPsw, shakeAnimation, dialog));
		((Button)dialog.getNegativeButton()).setOnClickListener(new DismissClickListener(this, dialog));
		dialog.show();
	}
	
	
	/**
	 * Local cleanup after logout: it clears the unread-chat flag and the stored have-message flag,
	 * then calls MainActivity.switchTab(2, -1).
	 */
	final void logout() {
		AppConstants.hasUnreadChat=false;
		AppPreferences.getInstance().setHaveMessage(this, false);
		MainActivity.switchTab(2, -1);
	}
	
	/**
	 * Builds a SweetAlertDialog of type 6 with a custom header showing the version description.
	 * Its content is the update description parsed from HTML into plain text. Confirm runs an
	 * UpdateVersionClickListener holding the entity, and cancel uses a DismissDialogListener.
	 */
	final void showUpdateDialog(SysVersion entity, boolean isForceUpdate) {
		View headerView = LayoutInflater.from(this).inflate(R.layout.check_version_head_view, null);
		TextView versionTv = (TextView) headerView.findViewById(R.id.version_name);
		versionTv.setText(entity.getVersionDesc());
		
		SweetAlertDialog confirmDialog = new SweetAlertDialog(this, 6);				
		confirmDialog.setCustomLayout(headerView).setContentText(Html.fromHtml(
				entity.getUpdateDesc()).toString()).setConfirmText("立即更新").setCancelText("取消").setConfirmClickListener(new UpdateVersionClickListener(this, entity)).showCancelButton(true).setCancelClickListener(new DismissDialogListener(this)).show();		
	}	
}
