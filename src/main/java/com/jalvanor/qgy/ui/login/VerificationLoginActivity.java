/*
 * Signs in with a phone number and an SMS code. onClick validates the trimmed phone number, then
 * either requests a code through RegisterApi, greying out and disabling the get-code text, or
 * sends phone and code to AccountApi.loginByMobileCode behind a loading dialog. Responses go to
 * SendCodeCallback and VerificationLoginCallback, which hold this activity, as do the text and
 * focus helpers. LoginActivity opens this screen with startActivityForResult and finishes itself
 * when it returns. A receiver for login success and logout is registered in initData and removed
 * in onDestroy.
 */
package com.jalvanor.qgy.ui.login;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.service.api.AccountApi;
import com.jalvanor.qgy.service.api.RegisterApi;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.StringUtils;

/**
 * 验证码登录页面
 *
 */

public class VerificationLoginActivity extends BaseActivity implements View.OnClickListener{
    private Button loginButton;
    private EditText codeEdit;
    /**
     * Package-private, like getCodeText, faceImage and the last-text fields, so the helper classes
     * can read and change them.
     */
    EditText phoneEdit;
    TextView getCodeText;
    protected BroadcastReceiver mReceiver;
    ImageView faceImage;
    Dialog mLoadingDialog;
    CharSequence lastPhoneText;
    CharSequence lastCodeText;

    /**
     * Created with the activity and given a 60000 ms total and a 1000 ms interval, so a full run
     * makes about 60 ticks.
     */
    CountDownTimer countDownTimer = new CodeCountDownTimer(this, 60000, 1000);

    /**
     * 验证码返回监听
     */
    private BaseRequest.ResponseListener smsCodeListener = new SendCodeCallback(this);

    /**
     * 登录返回的监听
     */
    private BaseRequest.ResponseListener loginListener = new VerificationLoginCallback(this);

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_verification_login);
        faceImage = (ImageView) findViewById(R.id.login_face_iv);
        phoneEdit = (EditText) findViewById(R.id.et_phone_num);
        codeEdit = (EditText) findViewById(R.id.et_verification);
        getCodeText = (TextView) findViewById(R.id.tv_get_verification);
        loginButton = (Button) findViewById(R.id.btn_login);
    }

    @Override
    protected void initData() {
        registerBroadcast();
    }

    @Override
    protected void setListener() {
        getCodeText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        codeEdit.addTextChangedListener(new CodeTextWatcher(this));
        codeEdit.setOnFocusChangeListener(new LoginFocusListener(this));

    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(getString(R.string.verification_login));
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == getCodeText.getId()) {
            // Trimmed before the checks, so leading or trailing spaces do not fail validation.
            String phoneNum = phoneEdit.getText().toString().trim();
            // 检测手机号码是否合法
            if (StringUtils.isEmpty(phoneNum)) {
                AppCommonUtils.showToast(getString(R.string.please_input_phone));
            } else if (!StringUtils.isPhoneNumber(phoneNum)) {
                AppCommonUtils.showToast(getString(R.string.please_ok_phone));
            } else {
                // 请求获取验证码
                getCodeText.setClickable(false);
                // The get-code text is made unclickable and greyed before the request goes out,
                // which blocks repeat taps; nothing in this class makes it clickable again.
                getCodeText.setBackgroundResource(R.drawable.round_corner_yzm_gray_bg);
                getCodeText.setTextColor(getResources().getColor(R.color.line_color));
                // Type "5" and an empty third argument are passed unchanged to RegisterApi; the
                // reply goes to smsCodeListener.
                RegisterApi.verificationCodeNew(phoneNum, "5", "", smsCodeListener);
            }
        } else if (i == loginButton.getId()) {
            String phoneNum = phoneEdit.getText().toString().trim();
            // Checks stop at the first failure: empty phone, invalid phone, then empty code; the
            // code is only checked for being non-empty.
            String code = codeEdit.getText().toString().trim();
            // 检测手机号码是否合法
            if (StringUtils.isEmpty(phoneNum)) {
                AppCommonUtils.showToast(getString(R.string.please_input_phone));
            } else if (!StringUtils.isPhoneNumber(phoneNum)) {
                AppCommonUtils.showToast(getString(R.string.please_ok_phone));
            } else if (StringUtils.isEmpty(code)) {
                AppCommonUtils.showToast(getString(R.string.qsryzm));
            } else {
                // 验证码登录
                mLoadingDialog = DialogUtils.showLoadingDialog(this);
                // The dialog is shown and kept in the package-private field before the request,
                // where code outside onClick can dismiss it.
                AccountApi.loginByMobileCode(this, phoneNum, code, loginListener);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A single unregister removes the receiver from both filters it was registered with.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    protected void registerReceiver(BroadcastReceiver broadcastReceiver) {
        // This is the same dual registration as in LoginActivity: these calls match Context's
        // IntentFilter overload, so the receiver is registered once per action.
        registerReceiver(broadcastReceiver, new IntentFilter("loginSuccessAction"));
        registerReceiver(broadcastReceiver, new IntentFilter("exitLoginAction"));
    }

    /**
     * 注册广播接收器
     */
    protected void registerActions(BroadcastReceiver broadcastReceiver, String... actions) {
        // Unlike registerReceiver above, this puts all the actions into one filter and registers
        // once.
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
        mReceiver = new VerificationFinishReceiver(this);
        // Uses the one-argument overload above, so VerificationFinishReceiver hears both
        // loginSuccessAction and exitLoginAction.
        registerReceiver(mReceiver);
    }
}
