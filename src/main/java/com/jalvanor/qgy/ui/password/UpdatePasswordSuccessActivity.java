/*
 * Confirmation screen shown after a password reset. Its one button opens LoginActivity. A
 * "loginSuccessAction" receiver, registered in initData and unregistered in onDestroy, closes the
 * screen when that broadcast arrives, the same way the earlier recovery screens close.
 */
package com.jalvanor.qgy.ui.password;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

/**
 * 修改密码成功
 */
public class UpdatePasswordSuccessActivity extends BaseActivity implements View.OnClickListener {
	private Button loginButton;
	private BroadcastReceiver loginReceiver;

	@Override
	protected void initView() {
		setMyContentView(R.layout.activity_update_psw_success);
		loginButton = (Button) findViewById(R.id.gjqdl_btn);
	}

	@Override
	protected void initData() {
		registerBroadcast();
	}

	@Override
	protected void setListener() {
		loginButton.setOnClickListener(this);
	}

	@Override
	protected void initBar() {
		getMyActionBar().setTitleText(getString(R.string.xgcg));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The screen is not finished here, so it stays until the login broadcast arrives.
		case R.id.gjqdl_btn:
			AppCommonUtils.startActivityWithBundle(
					UpdatePasswordSuccessActivity.this, null,
					LoginActivity.class);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null only when initData has not run, in which case nothing was registered.
		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);
		}
	}

	private void registerActions(BroadcastReceiver action, String... actions) {
		IntentFilter intentFilter = new IntentFilter();
		// Builds one filter holding every given action; only "loginSuccessAction" is passed here.
		for (String string : actions) {
			intentFilter.addAction(string);
		}
		registerReceiver(action, intentFilter);
	}

	private void registerBroadcast() {
		loginReceiver = new UpdatePasswordLoginReceiver(this);

		registerActions(loginReceiver, "loginSuccessAction");
	}

}
