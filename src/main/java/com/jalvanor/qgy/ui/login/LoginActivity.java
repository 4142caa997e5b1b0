/*
 * Login screen that signs a user in by account and password, by QQ or by WeChat, or hands off to
 * VerificationLoginActivity for code login. The password path validates the fields in onClick,
 * shows a loading dialog and calls AccountApi with loginListener. The QQ path goes through
 * QqLoginListener, which stores openId and sets the token on tencentClient, then through
 * QqUserInfoListener, which fills nickName and avatarUrl and logs in through the same
 * loginListener. Text and focus helpers swap the face image. A receiver registered in initData for
 * loginSuccessAction and exitLoginAction is unregistered in onDestroy.
 */
package com.jalvanor.qgy.ui.login;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.event.StatisticsAgent;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.LocalDataDao;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.service.api.AccountApi;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.password.FindPasswordGraphVerCodeActivity;
import com.jalvanor.qgy.ui.register.RegisterActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.Md5Util;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.utils.StringUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * 登录界面
 * 
 * 
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private LocalDataDao loginHelper;
	/**
	 * Its background drawable is switched by UsernameWatcher, PasswordWatcher and
	 * PasswordFocusListener; whichever runs last decides the image.
	 */
	ImageView faceImage;
	CharSequence lastUsernameText;
	CharSequence lastPasswordText;
	/**
	 * Set by QqLoginListener from the QQ response and later sent as the account by
	 * QqUserInfoListener, so it must be filled before the user info arrives.
	 */
	String openId;
	protected BroadcastReceiver mReceiver;
	private Button loginButton;
	private EditText usernameEdit, passwordEdit;
	private TextView registerText, forgotPasswordText;
	private LinearLayout qqLayout, wxLayout;
	private LinearLayout verificationLayout;
	/**
	 * Taken from the LoginHelper singleton in initData; QqLoginListener skips the token step when
	 * it is null.
	 */
	Tencent tencentClient;
	String account;
	String userPassword;
	String userPhone;
	private ImageButton backButton;// 返回 按钮
	String nickName;
	String avatarUrl;
	Dialog mLoadingDialog;
	/**
	 * QQ登录监听类
	 */
	private final IUiListener qqListener = new QqLoginListener(this);

	/**
	 * 获取QQ登录的用户信息
	 */
	IUiListener userInfoListener = new QqUserInfoListener(this);

	@Override
	protected void initView() {
		setMyContentView(R.layout.activity_login);
		// Extras are read only when present; without them userPhone stays null and the username
		// field starts empty.
		if (getIntent().getExtras() != null) {
			userPhone = getIntent().getStringExtra("userPhone");
			userPassword = getIntent().getStringExtra("userPassword");
		}
		faceImage = (ImageView) findViewById(R.id.login_face_iv);
		usernameEdit = (EditText) findViewById(R.id.username_et);
		passwordEdit = (EditText) findViewById(R.id.password_et);
		loginButton = (Button) findViewById(R.id.login_btn);
		registerText = (TextView) findViewById(R.id.kszc_tv);
		forgotPasswordText = (TextView) findViewById(R.id.wjmm_tv);
		qqLayout = (LinearLayout) findViewById(R.id.qq_layout);
		wxLayout = (LinearLayout) findViewById(R.id.wx_layout);
		verificationLayout = (LinearLayout) findViewById(R.id.verification_layout);
		usernameEdit.setText(userPhone);
	}

	@Override
	protected void initData() {
		// 注册广播接收器
		registerBroadcast();

		// The null check keeps a single LocalDataDao per activity even if initData runs again.
		if (loginHelper == null) {
			loginHelper = new LocalDataDao(this);
		}
		tencentClient = LoginHelper.getInstance().tencent;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for these two request codes are forwarded to Tencent.onActivityResultData with
		// qqListener, which is how a QQ login result reaches QqLoginListener.
		if (requestCode == 11101 || requestCode == 10102)
			Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
		// 10000 is the request code used below for VerificationLoginActivity, so returning from
		// code login closes this screen whatever the result code.
		if (requestCode == 10000) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void setListener() {
		loginButton.setOnClickListener(this);
		registerText.setOnClickListener(this);
		forgotPasswordText.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		wxLayout.setOnClickListener(this);
		verificationLayout.setOnClickListener(this);
		usernameEdit.addTextChangedListener(new UsernameWatcher(this));
		passwordEdit.addTextChangedListener(new PasswordWatcher(this));
		passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
	}

	@Override
	protected void initBar() {
		getMyActionBar().setTitleText(getString(R.string.dl));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wx_layout:
			StatisticsAgent.trackEvent(this, "qgyzc4");
			AppState.wxLoginFrom = "0";
			LoginHelper.getInstance().loginWechat();
			break;
		case R.id.back_btn:// 返回按钮
			// Clears stored user info, then broadcasts exitLoginAction, an action this activity's
			// own receiver is also registered for, before finishing.
			LoginHelper.clearUserInfo();
			Intent intent = new Intent();
			/** 设置intent的Action属性 */
			intent.setAction("exitLoginAction");
			/** 广播出意图 */
			sendBroadcast(intent);
			this.finish();
			break;
		// Checks run in order and stop at the first failure: empty account, a space in the
		// account, empty password, a space in the password, then length under 6; e.g. "abc12"
		// passes the first four and fails the length check with the mmbnxylw toast.
		case R.id.login_btn:// 登录按钮
			// 获取输入的用户名、密码
			account = usernameEdit.getText().toString();
			String password = passwordEdit.getText().toString();

			// 验证帐号、密码是否合法
			if (TextUtils.isEmpty(account)) {
				AppCommonUtils.showToast(getString(R.string.account_not_empty));
				return;
			} else if (account.indexOf(" ") != -1) {
				AppCommonUtils.showToast(getString(R.string.account_not_correct));
				return;
			} else if (TextUtils.isEmpty(password)) {
				AppCommonUtils.showToast(getString(R.string.psw_not_empty));
				return;
			} else if (password.indexOf(" ") != -1) {
				AppCommonUtils.showToast(getString(R.string.psw_not_correct));
				return;
			} else if (password.length() < 6) {
				AppCommonUtils.showToast(getString(R.string.mmbnxylw));
				return;
			}

			// 网络不可用
			if (!NetworkUtils.isNetworkConnected(MyApplication.instance)) {
				AppCommonUtils.showToast(AppCommonUtils.getResString(R.string.my_net_connect));
				return;
			}

			// The dialog reference is kept in the package-private field, where code outside
			// onClick can reach it to dismiss it.
			mLoadingDialog = DialogUtils.showLoadingDialog(this);
			// 服务器登录请求
			if (TextUtils.isDigitsOnly(account) && StringUtils.isPhoneNumber(account)) {
				// 手机登录
				AccountApi.loginByUserName(this, account, Md5Util.md5Hex(password.toLowerCase()).toLowerCase(), "1", loginListener);
			} else {
				// Login type "1" is sent when the account is all digits and passes
				// StringUtils.isPhoneNumber, otherwise "2"; e.g. "user01" goes as "2". Both calls
				// send the same value: the MD5 of the password after toLowerCase, as lowercase
				// hex.
				AccountApi.loginByUserName(this, account, Md5Util.md5Hex(password.toLowerCase()).toLowerCase(), "2", loginListener);
			}
			break;
		case R.id.kszc_tv:// 快速注册
			StatisticsAgent.trackEvent(this, "qgyzc1");
			AppCommonUtils.startActivityWithBundle(this, null, RegisterActivity.class);
			// Inputs are cleared after RegisterActivity is started, so returning here shows empty
			// fields.
			clearInputs();
			break;
		case R.id.wjmm_tv:// 忘记密码
			StatisticsAgent.trackEvent(this, "qgyzc2");
			clearInputs();
			AppCommonUtils.startActivityWithBundle(this, null, FindPasswordGraphVerCodeActivity.class);
			break;
		case R.id.qq_layout:// QQ登录
			StatisticsAgent.trackEvent(this, "qgyzc3");
			LoginHelper.getInstance().loginQQ(this, qqListener);
			break;
		case R.id.verification_layout:// 验证码登陆
			StatisticsAgent.trackEvent(this, "qgyzc5");
			Intent intentLogin = new Intent(LoginActivity.this, VerificationLoginActivity.class);
			// Started for result so that onActivityResult can finish this screen when code login
			// returns.
			startActivityForResult(intentLogin, 10000);
			break;
		}
	}

	/**
	 * 服务器登陆回调
	 */
	BaseRequest.ResponseListener loginListener = new LoginCallback(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers a receiver that was never registered; a single unregister removes
		// the receiver from both filters it was registered with.
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
		}
	}

	/**
	 * 注册登录成功与退出登录的广播
	 * 
	 * @param broadcastReceiver
	 */
	protected void registerReceiver(BroadcastReceiver broadcastReceiver) {
		// Registers the same receiver twice, once per action, so it hears both login-success and
		// logout broadcasts. These two-argument calls match
		// Context.registerReceiver(BroadcastReceiver, IntentFilter) exactly, so they never resolve
		// to the varargs overload below.
		registerReceiver(broadcastReceiver, new IntentFilter("loginSuccessAction"));
		registerReceiver(broadcastReceiver, new IntentFilter("exitLoginAction"));
	}

	/**
	 * 注册广播接收器
	 */
	protected void registerReceiver(BroadcastReceiver broadcastReceiver, String... actions) {
		// Builds one filter holding every given action, so a single registration covers them all.
		IntentFilter intentFilter = new IntentFilter();
		for (String action : actions) {
			intentFilter.addAction(action);
		}
		registerReceiver(broadcastReceiver, intentFilter);
	}

	/**
	 * 注册广播接收器
	 */
	protected void registerBroadcast() {
		/** 设置广播接口 */
		mReceiver = new LoginFinishReceiver(this);
		// Goes through the one-argument overload above, so LoginFinishReceiver is registered for
		// both actions.
		registerReceiver(mReceiver);
	}

	/**
	 * 清除输入
	 */
	final void clearInputs() {
		// Setting the text also fires UsernameWatcher and PasswordWatcher, which switch the face
		// image to the one they use for empty text.
		usernameEdit.setText("");
		passwordEdit.setText("");
	}

}
