/*
 * Gift details screen built on BaseActivity. initView inflates activity_gift_show into the base
 * content area and finds the name, tv_qd_num and get-now views, and setListener then attaches
 * GiftShowClickListener to the get-now text.
 */
package com.jalvanor.qgy.ui.gift;

import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.ui.base.BaseActivity;

public class GiftShowActivity extends BaseActivity {
	private TextView nameText, qdNumText;
	private TextView getNowButton;

	@Override
	protected void initBar() {
		getMyActionBar().setTitleText(R.string.gift_info);
	}

	@Override
	protected void setListener() {
		// init calls this after initView, so getNowButton has already been found by the time it
		// runs.
		getNowButton.setOnClickListener(new GiftShowClickListener(this));

	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
		setMyContentView(R.layout.activity_gift_show);
		nameText = (TextView) findViewById(R.id.tv_name);
		qdNumText = (TextView) findViewById(R.id.tv_qd_num);

		getNowButton = (TextView) findViewById(R.id.tv_get_now);
	}

}
