/*
 * Help screen for users who received no SMS. It shows one contact id chosen from AppConfig.ID_LIST
 * and offers two actions: opening a chat with that id, or dialling the number in the kf_dh string.
 */
package com.jalvanor.qgy.ui.password;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

public class NotReceiveMessageActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout qqLayout;
	private LinearLayout telLayout;
	private TextView qqTextView;

	@Override
	protected void initView() {
		setMyContentView(R.layout.activity_not_receive_message);
		qqLayout = (LinearLayout) findViewById(R.id.customer_service_qq_layout);
		telLayout = (LinearLayout) findViewById(R.id.customer_service_tel_layout);
		qqTextView = (TextView) findViewById(R.id.customer_service_qq_tv);
	}

	@Override
	protected void initData() {
		// The index comes from AppCommonUtils.randomInt(3), so ID_LIST must have an entry for
		// every value that call can return. The id is chosen again each time initData runs.
		qqTextView.setText(AppConfig.ID_LIST[AppCommonUtils.randomInt(3)]);
	}

	@Override
	protected void setListener() {
		qqLayout.setOnClickListener(this);
		telLayout.setOnClickListener(this);
	}

	@Override
	protected void initBar() {
		getMyActionBar().setTitleText(getString(R.string.sbd_dx));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.customer_service_qq_layout:
			// Reads the id back from the text view, so the chat always targets the id that is
			// shown.
			AppCommonUtils.openQqChat(this, qqTextView.getText().toString());
			break;
		case R.id.customer_service_tel_layout:
			AppCommonUtils.dialPhone(this, getString(R.string.kf_dh));
			break;
		default:
			break;
		}
	}

}
