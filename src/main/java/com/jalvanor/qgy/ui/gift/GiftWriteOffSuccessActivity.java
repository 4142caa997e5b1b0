/*
 * Write-off success screen built on BaseActivity, titled from the write_off_success string. It
 * uses two text views as buttons, one for back-to-home and one for continue, and wires each to its
 * own listener.
 */
package com.jalvanor.qgy.ui.gift;

import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.ui.base.BaseActivity;

/**
 * Both listeners finish activities recorded in AppManager.activityMap.
 */
public class GiftWriteOffSuccessActivity extends BaseActivity {
	private TextView backToHomeText, goOnWriteOffText;

	@Override
	protected void initBar() {
		getMyActionBar().setTitleText(R.string.write_off_success);
	}

	@Override
	protected void setListener() {
		// Both text views exist at this point because init calls setListener after initView.
		backToHomeText.setOnClickListener(new BackToHomeListener(this));
		goOnWriteOffText.setOnClickListener(new ContinueWriteOffListener(this));
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		setMyContentView(R.layout.activity_gift_write_off_success);

		backToHomeText = (TextView) findViewById(R.id.tv_back_to_home);
		goOnWriteOffText = (TextView) findViewById(R.id.tv_goon_write_off);
	}

}
