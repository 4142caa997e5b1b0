/*
 * Collects the phone number for sign-up. When real-name mode is on, it also collects the name and
 * ID card. It checks these locally, then sends a phone check whose reply VerifyPhoneCallback
 * handles. PhoneTextWatcher and VerifyPhoneCallback are built with this activity, and a receiver
 * for "loginSuccessAction" is registered in initData and removed in onDestroy.
 */
package com.jalvanor.qgy.ui.register;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.service.api.RegisterApi;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.webview.WebviewActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.IdCardValidator;
import com.jalvanor.qgy.utils.StringUtils;

/**
 * First registration step. It validates the phone number, and when AppState.realNameFlag is "1" also
 * the real name and ID card, then asks the server to check the number.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    EditText phoneEt,realNameEt,mIdCard;
    Button nextBtn;
    private TextView agreementTv;
    private Button agreeBtn;
    private final int phoneLength = 11;
    private BroadcastReceiver loginReceiver;
    /**
     * Starts true, so the terms count as accepted until the checkbox is tapped. agree_btn flips
     * it, and next checks it before any request.
     */
    private boolean agreed = true;
    /**
     * Set from the field on each next tap before validation, so it can hold a rejected number.
     */
    String phoneNum;
    private LinearLayout realNameLayout,idCardLayout;
    CharSequence pendingNote;

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_register);
        phoneEt = (EditText) findViewById(R.id.username_et);
        nextBtn = (Button) findViewById(R.id.next_btn);
        agreeBtn = (Button) findViewById(R.id.agree_btn);
        agreementTv = (TextView) findViewById(R.id.yh_fwxy_tv);
        realNameLayout = (LinearLayout) findViewById(R.id.real_name_layout);
        idCardLayout = (LinearLayout) findViewById(R.id.id_card_layout);
        realNameEt = (EditText) findViewById(R.id.real_name_et);
        mIdCard = (EditText) findViewById(R.id.id_card_et);
    }

    @Override
    protected void initData() {
    	// realNameFlag must be non-null here, or equals throws. The same "1" check in onClick decides
    	// whether name and ID card are required.
    	if(AppState.realNameFlag.equals("1")){
    		realNameLayout.setVisibility(View.VISIBLE);
    		idCardLayout.setVisibility(View.VISIBLE);
    	}
        registerBroadcast();
    }

    @Override
    protected void setListener() {
        agreementTv.setOnClickListener(this);
        agreeBtn.setOnClickListener(this);
        phoneEt.addTextChangedListener(new PhoneTextWatcher(this));
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(getString(R.string.zc_zh));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_btn://下一步
            	phoneNum = phoneEt.getText().toString();
                // Uses the same number rule as BindPhoneActivity: no spaces, exactly 11
                // characters, and StringUtils.isPhoneNumber.
                if (phoneNum.indexOf(" ") != -1
                        || (phoneLength != phoneNum.length() || !StringUtils.isPhoneNumber(phoneNum))) {//手机号无效
                	AppCommonUtils.showToast(getString(R.string.account_not_correct));
                } else {
                	// Checks run in this order: number, then agreement, then, in real-name mode,
                	// an empty name and then the ID card. Each failure shows one toast and sends
                	// nothing.
                	if (agreed) {
                		if(AppState.realNameFlag.equals("1")){
                			if(TextUtils.isEmpty(realNameEt.getText().toString())){
                				AppCommonUtils.showToast(getString(R.string.qsrxm));
                				return;
                			}else if(!IdCardValidator.isValidIdCard(mIdCard.getText().toString())){
            					showToast(R.string.qtxzqdsfzhm, Toast.LENGTH_LONG);
            					return;
            				}
                		}
                		// Only the phone number goes into this request. The name and ID card are
                		// validated but not passed here.
                		RegisterApi.phoneVerification(phoneNum, "1", "1",registerListener);
					} else {
						AppCommonUtils.showToast(getString(R.string.ty_yhfwxy_xyb));
					}
                }
                break;
            case R.id.agree_btn://同意用户服务协议
                // Toggles the flag and swaps the checkbox drawable to match.
                if (agreed) {
                    agreeBtn.setBackgroundResource(R.drawable.check_box_uncheck);
                    agreed = false;
                } else {
                    agreeBtn.setBackgroundResource(R.drawable.check_box_checked);
                    agreed = true;
                }
                break;
            case R.id.yh_fwxy_tv://用户服务协议
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.yhfwxy));
                // The terms page is the static base URL with "fwxy.html" appended, shown in
                // WebviewActivity under the agreement title.
                bundle.putString("content", AppConfig.staticBaseUrl+"fwxy.html");
                AppCommonUtils.startActivityWithBundle(this, bundle, WebviewActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is removed only if initData registered it.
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
        // RegisterLoginReceiver gets this activity and listens for the same action that
        // BindLoginListener broadcasts.
        loginReceiver = new RegisterLoginReceiver(this);
        registerActions(loginReceiver, "loginSuccessAction");
    }
	/**注册下一步
     * 
     */
    private BaseRequest.ResponseListener registerListener = new VerifyPhoneCallback(this);

}
