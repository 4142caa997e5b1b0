/*
 * Write-off confirmation screen built on BaseActivity. initBar titles it with the sure_use string,
 * and initView inflates activity_gift_write_off into the base content area and looks up six text
 * views.
 */
package com.jalvanor.qgy.ui.gift;

import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.ui.base.BaseActivity;

public class WriteOffActivity extends BaseActivity {

	private TextView nameText, phoneText, statusText, sureText, exitText,
			backShopText;

	@Override
	protected void initBar() {
		getMyActionBar().setTitleText(R.string.sure_use);
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		// setMyContentView adds the layout under the activity's content, which lets the
		// findViewById calls below reach its views.
		setMyContentView(R.layout.activity_gift_write_off);

		nameText = (TextView) findViewById(R.id.tv_name);
		phoneText = (TextView) findViewById(R.id.tv_phone_num);
		statusText = (TextView) findViewById(R.id.tv_status);
		sureText = (TextView) findViewById(R.id.tv_write_off_sure);
		exitText = (TextView) findViewById(R.id.tv_write_off_exit);
		backShopText = (TextView) findViewById(R.id.tv_back_shop);
	}
}
