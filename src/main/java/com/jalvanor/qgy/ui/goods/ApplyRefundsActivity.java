/*
 * Collects a refund reason for one order detail and submits it. The order ID comes from the
 * launching intent's "orderDetailsId" extra. Tapping the reason row opens a dialog listing the
 * select_refunds_reason string array, and ReasonItemClickListener copies the tapped text into
 * reasonTextView. Submit reads that text back: an empty reason flags the form, otherwise
 * RefundApi.applyRefund is called with submitCallback. The package-private fields are what the
 * helper classes in this package read and write.
 */
package com.jalvanor.qgy.ui.goods;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.RefundApi;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.LogUtil;
import com.jalvanor.qgy.utils.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyRefundsActivity extends BaseActivity implements View.OnClickListener {// 申请退款
	TextView reasonTextView;

	private LinearLayout selectReasonLayout;
	LinearLayout refundsLayout;
	LinearLayout promptLayout;
	private Button submitButton;
	private AlertDialog reasonDialog;

	private String orderDetailsId;

	/**
	 * Created once per activity and reused for every submit; RefundSubmitCallback finishes this
	 * activity on a "1" reply.
	 */
	private BaseRequest.ResponseListener submitCallback = new RefundSubmitCallback(
			this);
	/**
	 * Given to the offline-login dialog by RefundSubmitCallback when the server replies 1011; its
	 * onChanged finishes this activity.
	 */
	PreviewListener finishListener = new ReasonFinishCallback(this);

	@Override
	protected void initView() {// 加载布局控件
		setMyContentView(R.layout.activity_apply_refunds);
		reasonTextView = (TextView) findViewById(R.id.select_fefunds_reason_tv);
		refundsLayout = (LinearLayout) findViewById(R.id.refunds_layout);
		selectReasonLayout = (LinearLayout) findViewById(R.id.select_fefunds_reason_layout);
		promptLayout = (LinearLayout) findViewById(R.id.prompt_layout);
		submitButton = (Button) findViewById(R.id.submit_apply_btn);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			// Stays null if the intent lacks the extra, and then submit sends nothing.
			orderDetailsId = intent.getStringExtra("orderDetailsId");
		}

	}

	@Override
	protected void setListener() {// 设置监听器
		this.selectReasonLayout.setOnClickListener(this);
		this.submitButton.setOnClickListener(this);
	}

	@Override
	protected void initBar() {
		getMyActionBar().setTitleText(getString(R.string.sq_tk));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_fefunds_reason_layout:// 选择退款原因
			showReasonDialog();
			break;
		case R.id.submit_apply_btn:// 提交申请
			// The reason is read from the view rather than from a field, so whatever
			// ReasonItemClickListener last wrote is what gets sent.
			String mSelectFefundsReason = reasonTextView.getText().toString();

			LogUtil.debug("mSelectFefundsReason:" + mSelectFefundsReason);
			// Empty means no reason has been picked yet: the selected state and the visible prompt
			// mark the missing choice, and ReasonItemClickListener clears both.
			if (TextUtils.isEmpty(mSelectFefundsReason)) {
				this.refundsLayout.setSelected(true);
				this.promptLayout.setVisibility(View.VISIBLE);
			} else {
				// The request goes out only when a login token is stored and an order ID arrived;
				// otherwise the tap has no visible effect.
				if (!TextUtils.isEmpty(AppPreferences.getInstance()
						.getToken(MyApplication.instance))
						&& !TextUtils.isEmpty(orderDetailsId)) {
					RefundApi.applyRefund(orderDetailsId, mSelectFefundsReason,
							submitCallback);
				}
			}
			break;
		default:
			break;
		}
	}

	private void showReasonDialog() {
		// A new dialog is built on each tap and replaces the reference, so dismissReasonDialog
		// only reaches the latest one.
		reasonDialog = new AlertDialog.Builder(this).create();
		// Shown before the window content is replaced, because AlertDialog installs its own layout
		// when first shown and would overwrite an earlier setContentView.
		reasonDialog.show();

		Window window = reasonDialog.getWindow();
		if (window != null) {

			window.setContentView(R.layout.dialog_select_refunds_reason);

			// Width is 80% of AppState.screenWidth; a 1080-pixel screen gives 864 pixels, with any
			// fraction dropped by the int cast.
			window.setLayout((int) (AppState.screenWidth * 0.8),
					LayoutParams.WRAP_CONTENT);

			ListView listView = (ListView) window
					.findViewById(R.id.select_refunds_listview);
			List<Map<String, String>> reasons = new ArrayList<Map<String, String>>();
			String[] mRefundsReasoons = getResources().getStringArray(
					R.array.select_refunds_reason);
			// Each reason becomes a one-entry map so that SimpleAdapter can bind the key
			// selectRefundsReason to the item_iv view of each row.
			for (int i = 0; i < mRefundsReasoons.length; i++) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("selectRefundsReason", mRefundsReasoons[i]);
				reasons.add(map);
			}
			SimpleAdapter refundsReasonAdapter = new SimpleAdapter(this,
					reasons, R.layout.select_refunds_reason_item,
					new String[] { "selectRefundsReason" },
					new int[] { R.id.item_iv });
			listView.setAdapter(refundsReasonAdapter);

			listView.setOnItemClickListener(new ReasonItemClickListener(this));
		}
	}

	/**
	 * Does nothing if the dialog was never created or is already closed.
	 */
	final void dismissReasonDialog() {
		if (reasonDialog != null && reasonDialog.isShowing()) {
			reasonDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}
