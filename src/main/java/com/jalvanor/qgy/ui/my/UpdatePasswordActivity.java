/*
 * Password change screen. Confirm reads the old password, the new one and the repeated new one,
 * checks them in a fixed order, and sends the hashed values with MemberApi.updateMember using
 * selector "5" when a login token is stored. The reply goes to PasswordUpdateCallback, and
 * finishCallback holds a PasswordUpdateEmptyCallback bound to this activity.
 */
package com.jalvanor.qgy.ui.my;

import android.annotation.SuppressLint;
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
import com.jalvanor.qgy.utils.Md5Util;
import com.jalvanor.qgy.utils.AppPreferences;

/**
 * The lint suppression covers the toLowerCase calls below, which use the default locale.
 */
@SuppressLint("DefaultLocale")
public class UpdatePasswordActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText oldPasswordEt;
	private EditText newPasswordEt;
	private EditText againNewPasswordEt;
	private Button mConfirmBtn;
	
	private BaseRequest.ResponseListener saveListener = new PasswordUpdateCallback(this);
	
	PreviewListener finishCallback = new PasswordUpdateEmptyCallback(this);

	@Override
	protected void initView() {
		setMyContentView(R.layout.activity_setting_update_password);
		oldPasswordEt = (EditText) findViewById(R.id.old_password_et);
		newPasswordEt = (EditText) findViewById(R.id.new_password_et);
		againNewPasswordEt = (EditText) findViewById(R.id.again_new_password_et);
		mConfirmBtn = (Button) findViewById(R.id.confirm_btn);
	}

	@Override
	protected void initData() {}
	
	@Override
	protected void setListener() {
		mConfirmBtn.setOnClickListener(this);
	}
	
	@Override
	protected void initBar() {
		getMyActionBar().setTitleText(getString(R.string.sz));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.confirm_btn:
			String oldPassword = oldPasswordEt.getText().toString();
			String newPassword = newPasswordEt.getText().toString();
			String againNewPassword = againNewPasswordEt.getText().toString();
			
			// The checks stop at the first failure, each with its own toast: any field empty, then
			// any field with a space, then any field failing AppCommonUtils.isLongEnough, then new
			// and repeat not matching.
			if(TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(againNewPassword)) {
				AppCommonUtils.showToast(getString(R.string.psw_not_empty));
			} else if(oldPassword.indexOf(" ")!=-1 || newPassword.indexOf(" ")!=-1 || againNewPassword.indexOf(" ")!=-1){
				AppCommonUtils.showToast(getString(R.string.psw_not_correct));
			} else if(!AppCommonUtils.isLongEnough(oldPassword) || !AppCommonUtils.isLongEnough(newPassword) || !AppCommonUtils.isLongEnough(againNewPassword)) {
				AppCommonUtils.showToast(getString(R.string.sr_sz_yw_mm));
			} else if(!newPassword.equals(againNewPassword)) {
				AppCommonUtils.showToast(getString(R.string.psw_not_same_cxsr));
			} else if(!TextUtils.isEmpty(AppPreferences.getInstance().getToken(MyApplication.instance))) {
				// Each password is lower-cased before MD5 and the hex digest is lower-cased again;
				// the new hash goes second and the old hash third.
				MemberApi.updateMember("5", 
						Md5Util.md5Hex(newPassword.toLowerCase()).toLowerCase(),
						Md5Util.md5Hex(oldPassword.toLowerCase()).toLowerCase(),
						saveListener);
			}
			break; 
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
