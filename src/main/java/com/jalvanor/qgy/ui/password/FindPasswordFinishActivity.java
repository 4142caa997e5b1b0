/*
 * Final step of password recovery. It reads the phone number and verification code passed in the
 * launching intent, checks the two typed passwords, and sends an MD5-hashed reset request through
 * UserPasswordApi. FinishPasswordResponseListener handles the server reply and opens
 * UpdatePasswordSuccessActivity on success. A "loginSuccessAction" receiver is registered in
 * initData and released in onDestroy, so this screen closes once a login succeeds. initData writes
 * to phoneTextView, so it depends on initView having run first.
 */
package com.jalvanor.qgy.ui.password;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.service.api.BaseRequest.ResponseListener;
import com.jalvanor.qgy.service.api.UserPasswordApi;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.Md5Util;

/**
 * 找回密码
 */
@SuppressLint("DefaultLocale")
public class FindPasswordFinishActivity extends BaseActivity implements View.OnClickListener {
	private TextView phoneTextView;
	private EditText newPasswordEditText;
	private EditText confirmPasswordEditText;
	private Button finishButton;
	/**
	 * Set from the intent extras "verCode" and "phoneNum". Either stays null if its extra is
	 * absent, and then the reset request is never sent.
	 */
	private String verCode;
	private String phoneNum;
	private BroadcastReceiver loginReceiver;
	private TextView notReceiveTextView;

	@Override
	protected void initView() {
		setMyContentView(R.layout.activity_find_psw_finish);
		phoneTextView = (TextView) findViewById(R.id.sjh_tv);
		newPasswordEditText = (EditText) findViewById(R.id.sr_xmm_et);
		confirmPasswordEditText = (EditText) findViewById(R.id.zcsr_xmm_et);
		finishButton = (Button) findViewById(R.id.wc_btn);
		notReceiveTextView = (TextView) findViewById(R.id.sbddx_tv);
		notReceiveTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			verCode = intent.getStringExtra("verCode");
			phoneNum = intent.getStringExtra("phoneNum");
			phoneTextView.setText(phoneNum == null ? "" : phoneNum);
		}
		registerBroadcast();
	}

	@Override
	protected void setListener() {
		finishButton.setOnClickListener(this);
		notReceiveTextView.setOnClickListener(this);
	}

	@Override
	protected void initBar() {
		getMyActionBar().setTitleText(getString(R.string.zhmm));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wc_btn:// 完成
			String newPassword = newPasswordEditText.getText().toString();
			String confirmPassword = confirmPasswordEditText.getText().toString();

			// Checks run in a fixed order and stop at the first failure: an empty field, a space
			// anywhere, too short by AppCommonUtils.isLongEnough, then a mismatch. Only one toast
			// is shown per click.
			if (!TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(confirmPassword)) {
				if (newPassword.indexOf(" ") != -1 || confirmPassword.indexOf(" ") != -1) {
					AppCommonUtils.showToast(getString(R.string.psw_not_correct));
				} else if (!AppCommonUtils.isLongEnough(newPassword) || !AppCommonUtils.isLongEnough(confirmPassword)) {
					AppCommonUtils.showToast(getString(R.string.sr_sz_yw_mm));
				} else if (!newPassword.equals(confirmPassword)) {
					AppCommonUtils.showToast(getString(R.string.psw_not_same_cxsr));
				} else {
					if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(verCode)) {
						// Each password is lowercased before hashing and the hex digest is
						// lowercased too, so "Abc123" and "abc123" send the same hash. If the
						// phone number or code is empty, nothing is sent and no message appears.
						UserPasswordApi.resetPassword(phoneNum, Md5Util.md5Hex(newPassword.toLowerCase()).toLowerCase(),
								Md5Util.md5Hex(confirmPassword.toLowerCase()).toLowerCase(), verCode, resultCallback);
					}
				}
			} else {
				AppCommonUtils.showToast(getString(R.string.psw_not_empty));
			}
			break;
		case R.id.sbddx_tv:
			AppCommonUtils.startActivityWithBundle(FindPasswordFinishActivity.this, null,
					NotReceiveMessageActivity.class);
			break;
		default:
			break;
		}

	}

	/**
	 * Initialised when the activity is constructed, before onClick can run, so the reset call
	 * never receives a null listener.
	 */
	private ResponseListener resultCallback = new FinishPasswordResponseListener(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null only if initData never ran. The check avoids unregistering a receiver that was
		// never registered.
		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);
		}
	}

	private void registerActions(BroadcastReceiver action, String... actions) {
		IntentFilter intentFilter = new IntentFilter();
		for (String string : actions) {
			intentFilter.addAction(string);
		}
		registerReceiver(action, intentFilter);
	}

	private void registerBroadcast() {
		loginReceiver = new FinishLoginReceiver(this);

		registerActions(loginReceiver, "loginSuccessAction");
	}

}
