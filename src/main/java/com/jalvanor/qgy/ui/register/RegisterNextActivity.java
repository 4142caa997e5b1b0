/*
 * The second sign-up step. It shows the number passed from the previous screen, lets the user
 * request an SMS code, and sends the typed code for checking on finish. The extras phoneNum, name
 * and idCard fill the package-visible fields that the callbacks read. SendCodeCallback takes the
 * code-send reply, and RegisterResultCallback takes the code check. A "loginSuccessAction"
 * receiver lives from initData to onDestroy.
 */
package com.jalvanor.qgy.ui.register;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.service.api.RegisterApi;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.password.NotReceiveMessageActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

@SuppressLint("DefaultLocale")
@TargetApi(23)
public class RegisterNextActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout promptLayout;
    EditText codeEt, passwordEt;
    Button getCodeBtn, finishRegisterBtn;
    private TextView phoneTv;
    private TextView noSmsHintTv;

    private BroadcastReceiver loginReceiver;
    private String pendingToken;
    private long pendingTime;
    private String pendingState;
    CharSequence pendingNote;
    String phoneNum;
    String mName;
    String idCard;
    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_register_next);
        promptLayout = (LinearLayout) findViewById(R.id.prompt_layout);
        phoneTv = (TextView) findViewById(R.id.sjh_tv);
        codeEt = (EditText) findViewById(R.id.sryzm_et);
        passwordEt = (EditText) findViewById(R.id.szmm_et);
        getCodeBtn = (Button) findViewById(R.id.hq_btn);
        finishRegisterBtn = (Button) findViewById(R.id.wczc_btn);
        noSmsHintTv = (TextView) findViewById(R.id.sbddx_tv);
        noSmsHintTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        // The get-code button starts enabled. onClick disables it before each request, and the
        // countdown's onFinish enables it again.
        getCodeBtn.setClickable(true);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if(intent != null){
            phoneNum = intent.getStringExtra("phoneNum");
            mName = intent.getStringExtra("name");
            idCard = intent.getStringExtra("idCard");
            // A missing extra shows an empty string rather than null.
            phoneTv.setText(phoneNum == null ? "" : phoneNum);
        }
        registerBroadcast();
    }

    @Override
    protected void setListener() {
        getCodeBtn.setOnClickListener(this);
        noSmsHintTv.setOnClickListener(this);
        passwordEt.addTextChangedListener(new PasswordTextWatcher(this));
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(getString(R.string.zc_zh));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hq_btn://获取验证码
                // Greyed and disabled before the request, so repeated taps send no more code
                // requests until the countdown finishes.
                getCodeBtn.setClickable(false);
                getCodeBtn.setBackgroundResource(R.drawable.round_corner_yzm_gray_bg);
                getCodeBtn.setTextColor(getResources().getColor(R.color.line_color));
                // Sends the number from the intent, which may be null if the extra was missing.
                // sendCodeListener takes the reply.
                RegisterApi.verificationCodeNew(phoneNum, "1", "",sendCodeListener);
                break;
            case R.id.sbddx_tv://收不到短信
                AppCommonUtils.startActivityWithBundle(this, null, NotReceiveMessageActivity.class);
                break;
            case R.id.wczc_btn://完成注册
            	// An empty password stops here with a toast and sends no request.
            	if(TextUtils.isEmpty(passwordEt.getText().toString())){
            		AppCommonUtils.showToast(getString(R.string.qsr_dxyzm));
            		return;
            	}
	            RegisterApi accountApi2 = new RegisterApi();
	            // The progress dialog is shown before the request, and RegisterResultCallback
	            // receives this activity along with the reply.
	            showProgressDialog(R.string.qsh);
	            accountApi2.verifyCode(phoneNum, "1", codeEt.getText().toString(),new RegisterResultCallback(this));
                break;
        }
    }

    /**
     * A 60-second countdown with one tick per second. Each tick shows the whole seconds left, so
     * 59400 ms shows "59s". onFinish restores the button's text, colour, background and
     * clickability.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            getCodeBtn.setText(getString(R.string.cxhq) + " " + l / 1000 + "s");

        }

        @Override
        public void onFinish() {
            getCodeBtn.setEnabled(true);
            getCodeBtn.setClickable(true);
            getCodeBtn.setText(getString(R.string.cxhq_yzm));
            getCodeBtn.setTextColor(getResources().getColor(R.color.yzm_font_color));
            getCodeBtn.setBackgroundResource(R.drawable.round_corner_yzm_bg);
        }
    };

    /**
     * Handles the SMS send reply for hq_btn.
     */
    private BaseRequest.ResponseListener sendCodeListener = new SendCodeCallback(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(loginReceiver != null){
            // The receiver is removed only if initData registered it.
            unregisterReceiver(loginReceiver);
        }
    }

    /**注册
     * 
     */
    BaseRequest.ResponseListener registerListener = new RegisterUserInfoCallback(this);
	/**注册
     * 
     */
    BaseRequest.ResponseListener notReceiveListener = new LoginUserInfoCallback(this);

    /**
     * Builds one filter from all the given actions and registers the receiver for them.
     */
    private void registerActions(BroadcastReceiver broadcastReceiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        for(String action : actions){
            filter.addAction(action);
        }
        registerReceiver(broadcastReceiver, filter);
    }

    private void registerBroadcast(){
        // RegisterNextLoginReceiver gets this activity and listens for the action that
        // BindLoginListener broadcasts.
        loginReceiver = new RegisterNextLoginReceiver(this);
        registerActions(loginReceiver, "loginSuccessAction");
    }

}
