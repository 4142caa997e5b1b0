/*
 * Links a third-party login to a phone number. The caller passes openId, accountType, userType,
 * nickname and avatar URL as extras. "Get code" checks the number through PhoneBindListener, which
 * then requests an SMS code whose reply SendCodeListener handles. "Confirm" sends the typed code
 * to BindCodeListener, which starts the bind that BindLoginListener completes. The helper classes
 * read and write the package-private fields directly, so those fields carry the state of the whole
 * flow.
 */
package com.jalvanor.qgy.ui.register;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.interfaces.callbacks.ResponseCallback;
import com.jalvanor.qgy.service.api.RegisterApi;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.StringUtils;

import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout promptLayout;
    private EditText phoneEt, codeEt;
    TextView phoneNumTv;
    Button getCodeBtn, confirmBindBtn;
    /**
     * Written by the two text watchers and read by both to decide whether the confirm button is
     * active.
     */
    CharSequence phoneText, codeText;
    private final int phoneLength = 11, codeLength = 6;

    private BroadcastReceiver loginReceiver;
    private String pendingToken;
    private long pendingTime;
    private String pendingState;
    private String pendingNote;
    /**
     * Opened by BindCodeListener and dismissed by BindLoginListener.
     */
    Dialog mLoadingDialog;
    String nickName;
    String headUrl;
    String openId;
    String accountType;
    private String userType;
    /**
     * Read from the field on each click before any request is sent, so the callbacks see the
     * number that was sent.
     */
    String phoneNum;
    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_bind_phone);
        promptLayout = (LinearLayout) findViewById(R.id.prompt_layout);
        phoneNumTv = (TextView) findViewById(R.id.phonenum_tv);
        phoneEt = (EditText) findViewById(R.id.sjh_et);
        codeEt = (EditText) findViewById(R.id.yzm_et);
        getCodeBtn = (Button) findViewById(R.id.hq_btn);
        confirmBindBtn = (Button) findViewById(R.id.confirm_bind_btn);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if(intent != null){
        	openId = intent.getStringExtra("openId");
        	accountType = intent.getStringExtra("accountType");
        	userType = intent.getStringExtra("userType");
        	nickName = intent.getStringExtra("nickName");
        	headUrl = intent.getStringExtra("headUrl");
        	
        }
        // Registered once here and unregistered in onDestroy.
        registerBroadcast();
    }

    @Override
    protected void setListener() {
        getCodeBtn.setOnClickListener(this);
        confirmBindBtn.setOnClickListener(this);
        codeEt.addTextChangedListener(new BindCodeWatcher(this));
        phoneEt.addTextChangedListener(new BindPhoneWatcher(this));
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(getString(R.string.bd_sj));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hq_btn://获取验证码
                phoneNum = phoneEt.getText().toString();
                // Rejects any space, any length other than 11, or a failing
                // StringUtils.isPhoneNumber. For example, "138 0000000" is 11 characters long but
                // fails on the space.
                if (phoneNum.indexOf(" ") != -1
                        || (phoneLength != phoneNum.length() || !StringUtils.isPhoneNumber(phoneNum))) {//手机号无效
                	AppCommonUtils.showToast(getString(R.string.account_not_correct));
                } else {
                	// Without an accountType no request is sent. Account type "3" maps to user
                	// type "4" and "4" maps to "5". Any other type keeps the userType from the
                	// intent, which may be null.
                	if(!TextUtils.isEmpty(accountType)){
	                	if("3".equals(accountType)){
	                		userType = "4";
	                	}else if("4".equals(accountType)){
	                		userType = "5";
	                	}
	                    RegisterApi.phoneVerification(phoneNum, userType, sendCodeListener);
                	}
                }
                break;
            case R.id.confirm_bind_btn://确认绑定
                phoneNum = phoneEt.getText().toString();
                if (phoneNum.indexOf(" ") != -1
                        || (phoneLength != phoneNum.length() || !StringUtils.isPhoneNumber(phoneNum))) {//手机号无效
                	AppCommonUtils.showToast(getString(R.string.account_not_correct));
                } else {
                         new RegisterApi();
                         // Sends code-check type "1" with the code as typed, and a new
                         // BindCodeListener takes the reply.
                         RegisterApi.verifyCode(phoneNum, "1", codeEt.getText().toString(), new BindCodeListener(this));        	
                }
                break;
            case R.id.back_btn://取消
            	// Cancelling also ends the QQ login through LoginHelper before the screen closes.
            	LoginHelper.getInstance().logoutQQ(this);
                finish();
                break;
        }
    }

    /**
     * A 60-second countdown that ticks once a second and is started by SendCodeListener. Each tick
     * writes the whole seconds left onto getCodeBtn, and onFinish restores the button's text,
     * colour and background and makes it clickable.
     */
    CountDownTimer countDownTimer = new CodeCountDownTimer(this, 60000L, 1000L);


    private ResponseCallback<JSONObject> bindCallback = new RegisterResponseListener(this);

    /**短信绑定
     * 
     */
    private BaseRequest.ResponseListener sendCodeListener = new PhoneBindListener(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(loginReceiver != null){
            unregisterReceiver(loginReceiver);
        }
    }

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
        loginReceiver = new LoginSuccessReceiver(this);
        registerActions(loginReceiver, "loginSuccessAction");
    }
    /**短信验证
     * 
     */
    BaseRequest.ResponseListener verifyCodeListener = new SendCodeListener(this);
 
    /**
     * BindCodeListener passes this to AccountApi.bindThirdAccount.
     */
    BaseRequest.ResponseListener bindLoginListener = new BindLoginListener(this);

}
