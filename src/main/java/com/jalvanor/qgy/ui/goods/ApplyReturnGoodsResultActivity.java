/*
 * Shows the outcome of a return-and-refund request for one order detail and offers QQ and phone
 * contact with customer service. initData reads the orderDetailsId extra. When a token is stored,
 * the ID is non-empty and the network is up, it shows a loading dialog and calls
 * RefundApi.queryBackOrderDetails with queryCallback. ReturnResultCallback stores the returned
 * RefundResult, calls fillViews and closes mLoadingDialog. Until that reply arrives, the detail
 * views keep their layout contents.
 */
package com.jalvanor.qgy.ui.goods;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.RefundResult;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.RefundApi;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.utils.AppPreferences;

public class ApplyReturnGoodsResultActivity extends BaseActivity implements
		View.OnClickListener {
	// 申请退货退款查询结果

	private TextView statusTv;// 退款状态
	private TextView refundsTimeTv;
	private TextView refundAmountTv;// 退款金额
	private TextView applyTimeTv;// 申请时间
	private TextView returnGoodsIdTv;// 退货编号
	private TextView returnGoodsReasonTv;// 退货原因
	private TextView customerServiceQqTv;

	private LinearLayout customerServiceQqLayout;
	private LinearLayout customerServiceTelLayout;

	private String orderDetailsId;

	RefundResult refundResult;

	Dialog mLoadingDialog;

	/**
	 * Its handlers dismiss mLoadingDialog, so the dialog is assigned before the request starts, as
	 * initData does.
	 */
	private BaseRequest.ResponseListener queryCallback = new ReturnResultCallback(this);
	/**
	 * Given to the offline-login dialog when the query returns code 1011; onChanged finishes this
	 * activity.
	 */
	PreviewListener finishListener = new ResultFinishCallback(this);

	@Override
	protected void initView() {
		setMyContentView(R.layout.activity_apply_return_goods_result);

		statusTv = (TextView) findViewById(R.id.return_goods_query_status_tv);
		refundAmountTv = (TextView) findViewById(R.id.refund_amount_tv);
		applyTimeTv = (TextView) findViewById(R.id.apply_time_tv);
		refundsTimeTv = (TextView) findViewById(R.id.refunds_time_tv);
		returnGoodsIdTv = (TextView) findViewById(R.id.return_goods_id_tv);
		returnGoodsReasonTv = (TextView) findViewById(R.id.return_goods_reason_tv);
		customerServiceQqLayout = (LinearLayout) findViewById(R.id.customer_service_qq_layout);
		customerServiceTelLayout = (LinearLayout) findViewById(R.id.customer_service_tel_layout);
		customerServiceQqTv = (TextView) findViewById(R.id.customer_service_qq_tv);

	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			orderDetailsId = intent.getStringExtra("orderDetailsId");
		}

		// Without a token or order ID nothing is requested and no message appears; without network
		// only a toast is shown.
		if (!TextUtils.isEmpty(AppPreferences.getInstance().getToken(
				MyApplication.instance))
				&& !TextUtils.isEmpty(orderDetailsId)) {

			if (NetworkUtils.isNetworkAvailable(MyApplication.instance)) {
				mLoadingDialog = DialogUtils.showLoadingDialog(this);
				mLoadingDialog.show();
				RefundApi.queryBackOrderDetails(orderDetailsId, queryCallback);
			} else {
				AppCommonUtils.showToast(AppCommonUtils
						.getResString(R.string.my_net_connect));
			}

		}

	}

	/**
	 * Expects refundResult to be set, as ReturnResultCallback does just before calling it; the
	 * fields are read without a null check.
	 */
	final void fillViews() {

		// Status 1 uses icon personal_rg_th_cion and string tkz in both the status and the
		// refund-time views. Status 2 uses personal_rg_cg_cion, string ytk and the backTime value.
		// Any other status leaves the icon and both texts as they were.
		if (refundResult.getStatus() == 1) {
			Drawable drawable = getResources().getDrawable(
					R.drawable.personal_rg_th_cion);
			// setCompoundDrawables draws nothing without bounds, so the bounds are set to the
			// drawable's minimum size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			statusTv.setCompoundDrawables(drawable, null, null, null); // 设置左图标
			statusTv.setText(getString(R.string.tkz));
			refundsTimeTv.setText(getString(R.string.tkz));
		} else if (refundResult.getStatus() == 2) {
			Drawable drawable = getResources().getDrawable(
					R.drawable.personal_rg_cg_cion);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			statusTv.setCompoundDrawables(drawable, null, null, null); // 设置左图标
			statusTv.setText(getString(R.string.ytk));
			refundsTimeTv.setText(refundResult.getBackTime());
		}

		// Prefixes the full-width yen sign to the price as returned; for example, a totalPrice of
		// 12.5 shows as ￥12.5.
		refundAmountTv.setText("￥" + refundResult.getTotalPrice());
		applyTimeTv.setText(refundResult.getApplicationTime());
		returnGoodsIdTv.setText(refundResult.getBackOrderId());
		returnGoodsReasonTv.setText(refundResult.getReason());

		// Each filled reply can pick a different entry of AppConfig.ID_LIST, and a tap on the QQ
		// row later opens a chat with whichever entry is shown here.
		customerServiceQqTv.setText(AppConfig.ID_LIST[AppCommonUtils
				.randomInt(3)]);

	}

	@Override
	protected void setListener() {
		customerServiceQqLayout.setOnClickListener(this);
		customerServiceTelLayout.setOnClickListener(this);
	}

	@Override
	protected void initBar() {
		getMyActionBar().setTitleText(getString(R.string.th_cx));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.customer_service_qq_layout:// QQ在线客服
			// Uses the ID currently displayed, the one that fillViews picked.
			AppCommonUtils.openQqChat(this, customerServiceQqTv.getText()
					.toString());
			break;
		case R.id.customer_service_tel_layout:// 拨打客服热线
			AppCommonUtils.dialPhone(this, getString(R.string.kf_dh));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
}
