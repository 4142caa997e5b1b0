/*
 * First step of password recovery. The user types a phone number and the digits drawn by
 * CheckCodeView, and a valid pair triggers RegisterApi.phoneVerification. checkCodes is the state
 * shared between the view and the check, so it is replaced every time the picture is redrawn.
 * GraphVerCodeResponseListener handles the reply; on success it reads phoneNum and clears both
 * input fields, which is why those members are package-private. A "loginSuccessAction" receiver
 * finishes the screen and is unregistered in onDestroy.
 */
package com.jalvanor.qgy.ui.password;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.service.api.RegisterApi;
import com.jalvanor.qgy.service.api.BaseRequest.ResponseListener;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.RandomUtils;
import com.jalvanor.qgy.utils.StringUtils;
import com.jalvanor.qgy.widget.CheckCodeView;

/**
 * 忘记密码-图形验证码
 */
public class FindPasswordGraphVerCodeActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout verCodeLayout;
	private TextView promptTextView;
	EditText phoneEditText;
	EditText verCodeEditText;
	private CheckCodeView checkCodeView;
	private Button nextButton;
	/**
	 * The digits currently drawn. RandomUtils.verifyCheckNum compares the typed text against this
	 * array, so it must always match what the view shows.
	 */
	private int[] checkCodes;
	private BroadcastReceiver loginReceiver;
	private TextView notReceiveTextView;
	String phoneNum;

	
	@Override
	protected void initView() {
		setMyContentView(R.layout.activity_find_psw_graph_ver_code);
		verCodeLayout = (LinearLayout) findViewById(R.id.shj_yz_layout);
		promptTextView = (TextView) findViewById(R.id.prompt_tv);
		phoneEditText = (EditText) findViewById(R.id.sjh_et);
		verCodeEditText = (EditText) findViewById(R.id.yzm_et);
		checkCodeView = (CheckCodeView) findViewById(R.id.check_code_view);
		nextButton = (Button) findViewById(R.id.next_btn);
		notReceiveTextView = (TextView) findViewById(R.id.sbddx_tv);
		// Fills checkCodes before any click can reach the next button, so the check never sees a
		// null array.
		refreshCheckCode();
	}

	@Override
	protected void initData() {
		registerBroadcast();
	}

	@Override
	protected void setListener() {
		checkCodeView.setOnClickListener(this);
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
		case R.id.sbddx_tv:
			AppCommonUtils.startActivityWithBundle(
					FindPasswordGraphVerCodeActivity.this, null,
					NotReceiveMessageActivity.class);
			break;
		case R.id.check_code_view:// "验证码"刷新
			refreshCheckCode();
			break;
		case R.id.next_btn:// 下一步
			// Kept in the field rather than a local because the response listener later puts this
			// value into the bundle for the next screen.
			phoneNum = phoneEditText.getText().toString();
			if (TextUtils.isEmpty(phoneNum) || phoneNum.indexOf(" ") != -1
					|| !StringUtils.isPhoneNumber(phoneNum)) {
				// Phone problems and check-code problems share one prompt view, which is made
				// visible and keeps the last message. The drawn code is not redrawn after a
				// failure.
				promptTextView.setText(getString(R.string.srzq_sjh));
				verCodeLayout.setVisibility(View.VISIBLE);
				return;
			}
			String inputCheckCode = verCodeEditText.getText().toString();
			if (TextUtils.isEmpty(inputCheckCode)
					|| inputCheckCode.indexOf(" ") != -1
					|| !RandomUtils.verifyCheckNum(inputCheckCode, checkCodes)) {

				promptTextView.setText(getString(R.string.sr_zq_tx_yzm));
				verCodeLayout.setVisibility(View.VISIBLE);
				return;
			}
			RegisterApi.phoneVerification(phoneNum, "2", "2", sendResultCallback);
			break;
		default:
			break;
		}
	}

	private ResponseListener sendResultCallback = new GraphVerCodeResponseListener(this);

	

	private void refreshCheckCode() {
		// The new array is handed to the view before refresh so the drawing and the value checked
		// later stay the same.
		checkCodes = RandomUtils.getCheckNum();
		checkCodeView.setCheckNum(checkCodes);
		checkCodeView.refresh();
	}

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
		loginReceiver = new GraphVerCodeLoginReceiver(this);
		registerActions(loginReceiver, "loginSuccessAction");
	}

}
