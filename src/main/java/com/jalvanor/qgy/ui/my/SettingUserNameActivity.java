/*
 * Screen for setting a username. Save reads the field into the package-visible username and
 * refuses empty text or text with a space, each with its own toast. When a login token is stored,
 * it sends the name with MemberApi.updateMember using selector "2" and an empty third argument.
 * The reply goes to UserNameSaveCallback, and finishCallback holds a UserNameEmptyCallback bound
 * to this activity.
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

public class SettingUserNameActivity extends BaseActivity implements View.OnClickListener {
	private Button saveBtn;
	private EditText usernameEt;
	String username; 
	
	private BaseRequest.ResponseListener saveListener = new UserNameSaveCallback(this);
	PreviewListener finishCallback = new UserNameEmptyCallback(this);
	
	@Override
	protected void initView() {
		setMyContentView(R.layout.activity_setting_username);
		usernameEt = (EditText) findViewById(R.id.username_et);
		saveBtn = (Button) findViewById(R.id.save_btn);	
	}

	/**
	 * Nothing is prefilled, so the username field always starts blank.
	 */
	@Override
	protected void initData() {}
	
	@Override
	protected void setListener() {
		saveBtn.setOnClickListener(this);
	}
	
	@Override
	protected void initBar() {
		getMyActionBar().setTitleText(getString(R.string.sz_yhm));
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {	
		case R.id.save_btn:
			username = usernameEt.getText().toString();		
			
			if(TextUtils.isEmpty(username)) {
				AppCommonUtils.showToast(getString(R.string.username_not_empty));
			} else if(username.indexOf(" ")!=-1) {
				AppCommonUtils.showToast(getString(R.string.username_not_correct));
			} else if(!TextUtils.isEmpty(AppPreferences.getInstance().getToken(MyApplication.instance))) {
				MemberApi.updateMember("2", username, "", saveListener);
			}
			break; 
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	
}
