/*
 * Second step: shows the recovery phone number partly masked, asks the server for an SMS code, and
 * verifies the typed code before moving on. The get-code button is disabled as soon as it is
 * tapped. SendCodeResponseListener starts ResendCodeTimer on success, and the timer makes the
 * button usable again after 60 seconds. Verification goes through MessageVerCodeResponseListener,
 * which passes the typed code and phoneNum to FindPasswordFinishActivity. getCodeButton,
 * verCodeEditText and phoneNum are package-private because those helper classes read or change
 * them.
 */
package com.jalvanor.qgy.ui.password;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.interfaces.callbacks.ResponseCallback;
import com.jalvanor.qgy.service.api.RegisterApi;
import com.jalvanor.qgy.service.api.BaseRequest.ResponseListener;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

import org.json.JSONObject;

/**
 * 忘记密码-短信验证码
 */
public class FindPasswordMessageVerCodeActivity extends BaseActivity implements View.OnClickListener {
	private TextView boundPhoneTextView;
	EditText verCodeEditText;
	private TextView notReceiveTextView;
	Button getCodeButton;
	private Button nextButton;
	private BroadcastReceiver loginReceiver;
	private String verCode;
	String phoneNum;
	/**
	 * Runs for 60000 ms with a tick every 1000 ms. It is created with the activity, so the same
	 * timer is started again after every successful send.
	 */
	CountDownTimer countDownTimer = new ResendCodeTimer(this, 60000L, 1000L);
	private String unusedText;
	private long lastRequestTime;

	@Override
	protected void initView() {

		setMyContentView(R.layout.activity_find_psw_msg_ver_code);
		boundPhoneTextView = (TextView) findViewById(R.id.ybd_zh_tv);
		verCodeEditText = (EditText) findViewById(R.id.yzm_et);
		getCodeButton = (Button) findViewById(R.id.hq_btn);
		nextButton = (Button) findViewById(R.id.next_btn);
		notReceiveTextView = (TextView) findViewById(R.id.sbddx_tv);
		notReceiveTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			phoneNum = intent.getStringExtra("phoneNum");
			if (phoneNum != null) {
				// Needs at least 7 characters because substring(3, 7) is taken; for example
				// "13812345678" gives the pattern "1234" and shows "138****5678". replaceAll
				// treats the pattern as a regex and replaces every match, not only the one at
				// index 3.
				boundPhoneTextView.setText(phoneNum.replaceAll(phoneNum.substring(3, 7), "****"));
			}
		}
		registerBroadcast();

	}

	@Override
	protected void setListener() {
		getCodeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		notReceiveTextView.setOnClickListener(this);
	}

	@Override
	protected void initBar() {
		getMyActionBar().setTitleText(getString(R.string.zhmm));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hq_btn:
			// The button stays unclickable and greyed here. Only ResendCodeTimer.onFinish makes it
			// clickable again.
			getCodeButton.setClickable(false);
			getCodeButton.setBackgroundResource(R.drawable.round_corner_yzm_gray_bg);
			getCodeButton.setTextColor(getResources().getColor(R.color.line_color));
			RegisterApi.verificationCodeNew(phoneNum,"2", "", sendCodeCallback);
			break;
		case R.id.sbddx_tv:
			AppCommonUtils.startActivityWithBundle(FindPasswordMessageVerCodeActivity.this, null,
					NotReceiveMessageActivity.class);
			break;
		case R.id.next_btn:
			// Only emptiness is checked here. The code's format and correctness are left to the
			// server.
			if (TextUtils.isEmpty(verCodeEditText.getText().toString())) {
				AppCommonUtils.showToast(getString(R.string.qsr_dxyzm));
			} else {
				new RegisterApi().verifyCode(phoneNum, "2", verCodeEditText.getText().toString(),
						new MessageVerCodeResponseListener(this));
			}
			break;
		default:
			break;
		}
	}

	private ResponseCallback<JSONObject> verCodeCallback = new MessageVerCodeJsonListener(this);

	private ResponseListener sendCodeCallback = new SendCodeResponseListener(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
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
		loginReceiver = new MessageVerCodeLoginReceiver(this);

		registerActions(loginReceiver, "loginSuccessAction");
	}

}
