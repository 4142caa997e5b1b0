/*
 * Screen for entering the user's ID card number. The field starts with the stored number, if there
 * is one, and Save validates the text before sending it with MemberApi.updateMember using selector
 * "6" and an empty third argument. The entered text stays in the package-visible idCardNum, the
 * reply goes to IdCardSaveCallback, and finishCallback holds an IdCardEmptyCallback bound to this
 * activity.
 */
package com.jalvanor.qgy.ui.my;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.MemberApi;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.IdCardValidator;
import com.jalvanor.qgy.utils.AppPreferences;

/**
 * The lint suppression covers the toUpperCase call below, which uses the default locale.
 */
@SuppressLint("DefaultLocale")
public class SettingUserIdCardNumberActivity extends BaseActivity implements View.OnClickListener {
	private Button saveBtn;
	private EditText idCardNumEt;
	private LinearLayout promptLayout;
	String idCardNum;
	
	private BaseRequest.ResponseListener saveListener = new IdCardSaveCallback(this);
	PreviewListener finishCallback = new IdCardEmptyCallback(this);
	
	@Override
	protected void initView() {
		setMyContentView(R.layout.activity_setting_id_card_num);
		idCardNumEt = (EditText) findViewById(R.id.id_card_num_et);
		promptLayout = (LinearLayout) findViewById(R.id.prompt_layout);
		saveBtn = (Button) findViewById(R.id.save_btn);		

	}

	@Override
	protected void initData() {
		String userIdCardNum = AppPreferences.getInstance().getUserIdCardNum(MyApplication.instance);
		if(!TextUtils.isEmpty(userIdCardNum)) {
			idCardNumEt.setText(userIdCardNum);
		}
	}
	
	@Override
	public void setListener() {
		saveBtn.setOnClickListener(this);
	}
	
	@Override
	protected void initBar() {
		getMyActionBar().setTitleText(getString(R.string.sz));
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.save_btn:
			// The checks run in order and stop at the first failure: empty text shows a toast,
			// while a space anywhere or a failed validator check reveals promptLayout instead of a
			// toast.
			idCardNum = idCardNumEt.getText().toString();		
			
			if(TextUtils.isEmpty(idCardNum)) {
				AppCommonUtils.showToast(getString(R.string.id_card_num_not_empty));
			} else if(idCardNum.indexOf(" ")!=-1) {
				promptLayout.setVisibility(View.VISIBLE);
			} else if(!IdCardValidator.isValidIdCard(idCardNum.toUpperCase())) {
				promptLayout.setVisibility(View.VISIBLE);
			} else if(!TextUtils.isEmpty(AppPreferences.getInstance().getToken(MyApplication.instance))) {
				MemberApi.updateMember("6", idCardNum, "", saveListener);
			} 
			break; 
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	
}
