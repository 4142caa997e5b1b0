/*
 * Screen for changing the nickname. initData fills the field with the stored nickname. Save
 * validates the text and, when a login token is stored, sends it with MemberApi.updateMember using
 * selector "3" and an empty third argument. The reply goes to NickNameSaveCallback, and
 * finishCallback holds a NickNameEmptyCallback bound to this activity. The entered text stays in
 * the package-visible nickname field.
 */
package com.jalvanor.qgy.ui.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.MemberApi;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.AppPreferences;

public class UpdateNickNameActivity extends BaseActivity implements View.OnClickListener {
	private Button saveBtn;
	private EditText nicknameEt;
	String nickname; 
	
	private BaseRequest.ResponseListener saveListener = new NickNameSaveCallback(this);
	PreviewListener finishCallback = new NickNameEmptyCallback(this);
	
	@Override
	protected void initView() {
		setMyContentView(R.layout.activity_setting_update_nickname);
		  nicknameEt = (EditText) findViewById(R.id.nickname_et);
         saveBtn = (Button) findViewById(R.id.save_btn);	
		
	}

	@Override
	protected void initData() {
		String userNickname = AppPreferences.getInstance().getUserNickname(MyApplication.instance);
		// A null or empty stored nickname leaves the field blank rather than showing empty text.
		if(!TextUtils.isEmpty(userNickname)){
			nicknameEt.setText(userNickname);
		}
	}
	
	@Override
	protected void setListener() {
		saveBtn.setOnClickListener(this);
	}
	
	@Override
	protected void initBar() {
		getMyActionBar().setTitleText(getString(R.string.xg_nc));
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {	
		case R.id.save_btn:
			nickname = nicknameEt.getText().toString();		
			
			// Empty text and text containing a space each get their own toast and stop there; e.g.
			// "my nick" is refused before any request.
			if(TextUtils.isEmpty(nickname)) {
				AppCommonUtils.showToast(getString(R.string.nickname_not_empty));
			} else if(nickname.indexOf(" ")!=-1) {
				AppCommonUtils.showToast(getString(R.string.nickname_not_correct));
			} else if(!TextUtils.isEmpty(AppPreferences.getInstance().getToken(MyApplication.instance))) {
				MemberApi.updateMember("3", nickname, "", saveListener);
			}
			break; 
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	
}
