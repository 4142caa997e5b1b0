/*
 * Shows payment choices for an order that has just been created. It reads the order id, detail id
 * and total from the intent and shows the total. A tap on a payment row posts a unified-order
 * request, with pay type "0" for the zfb row or "1" for the wx row. Close and back open a
 * confirmation dialog whose buttons go through the same onClick by view id. A "payAction" receiver
 * is registered in initData and unregistered in onDestroy.
 */
package com.jalvanor.qgy.ui.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.constant.OrderStatus;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.OrderApi;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.utils.AppPreferences;

public class ConfirmOrderSuccessActivity extends BaseActivity implements View.OnClickListener {
    private TextView totalPriceText;
    private TextView myOrderText;
    private LinearLayout zfbLayout;
    private LinearLayout wxLayout;
    /**
     * Id of the created order. Payment requests are sent only when it is non-empty.
     */
    String orderId;
    /**
     * Pay type of the last payment tap. It is package-private, so callbacks in this package can
     * read it.
     */
    String mPayType;
    String orderDetailId;
    float orderTotalPrice;
    Boolean fromCard;
    ImageButton backButton;
    /**
     * Replaced by a new loading dialog on each payment tap.
     */
    Dialog mLoadingDialog;
    /**
     * Holds the most recent confirmation dialog. The dialog buttons check it before acting.
     */
    private AlertDialog confirmDialog;
    protected BroadcastReceiver actionReceiver;
    BaseRequest.ResponseListener statusCallback = new AliPayCallback(this);
    private BaseRequest.ResponseListener payCallback = new WxPayCallback(this);
    private PreviewListener loginListener = new FinishOnConfirmListener(this);
    BaseRequest.ResponseListener orderCallback = new CoinIntoCardCallback(this);


    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_commit_order_success);
        backButton = (ImageButton) findViewById(R.id.back_btn);
        totalPriceText = (TextView) findViewById(R.id.total_price_tv);
        myOrderText = (TextView) findViewById(R.id.my_order_tv);
        zfbLayout = (LinearLayout) findViewById(R.id.zfb_layout);
        wxLayout = (LinearLayout) findViewById(R.id.wx_layout);
    }

    @Override
    protected void initData() {
        registerBroadcast();
        final Intent intent = this.getIntent();
        if (intent != null) {
            // These reads assume the launcher put the extras, since getExtras() is null for an
            // intent without any.
            orderId = intent.getExtras().getString("orderId");
            orderDetailId = intent.getExtras().getString("orderDetailId");
            orderTotalPrice = intent.getExtras().getFloat("orderTotalPrice");
            fromCard = intent.getExtras().getBoolean("from_card");
            // The total is shown prefixed with "￥" and a space, formatted by the shared price
            // format.
            final String priceContent = "￥ " + AppState.priceFormat.format(orderTotalPrice);
            totalPriceText.setText(priceContent);
        }
    }

    @Override
    protected void setListener() {
        myOrderText.setOnClickListener(this);
        zfbLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(getString(R.string.qr_dd));
        final ImageView closeButton = new ImageView(this);
        closeButton.setId(R.id.close_btn);
        closeButton.setImageResource(R.drawable.close);
        closeButton.setOnClickListener(this);
        getMyActionBar().addRightView(closeButton);
    }

    @Override
    public void onClick(View v) {
        // The bundle and token are prepared on every click, although only some cases use them.
        Bundle b = new Bundle();
        final AppPreferences preferenceManager2 = AppPreferences.getInstance();
        final String userToken = preferenceManager2.getToken(MyApplication.instance);
        int viewId = v.getId();
        switch (viewId) {
            case R.id.my_order_tv:
                // Opens the order list filtered to orders waiting for payment and finishes this
                // screen so back does not return here.
                b.putString("orderType", OrderStatus.WAIT_PAYMENT.getType());
                AppCommonUtils.startActivityWithBundle(ConfirmOrderSuccessActivity.
                        this, b, MyOrderActivity.class);
                finish();
                break;
            case R.id.zfb_layout:
                if (NetworkUtils.isNetworkAvailable(MyApplication.
                        instance)) {
                    mLoadingDialog = DialogUtils.showLoadingDialog(ConfirmOrderSuccessActivity.this);
                    this.mLoadingDialog.show();
                    // A request goes out only when both the login token and the order id are
                    // present.
                    if (!TextUtils.isEmpty(userToken) && !TextUtils.isEmpty(orderId)) {
                        // Both payment rows call the same endpoint with the same callback. Only
                        // this pay type value differs.
                        mPayType = "0";
                        OrderApi.wxPayUnifiedOrder(orderId, mPayType, payCallback);
                    }
                } else {
                    AppCommonUtils.showToast(getString(R.string.my_net_connect));
                }
                break;
            case R.id.wx_layout:
                if (NetworkUtils.isNetworkAvailable(MyApplication.
                        instance)) {
                    mLoadingDialog = DialogUtils.showLoadingDialog(
                            this);
                    mLoadingDialog.show();
                    if (!TextUtils.isEmpty(userToken) && !TextUtils.isEmpty(orderId)) {
                        mPayType = "1";
                        OrderApi.wxPayUnifiedOrder(orderId, mPayType, payCallback);
                    }
                } else {
                    AppCommonUtils.showToast(getString(R.string.my_net_connect));
                }
                break;
            // Closing and going back both ask for confirmation instead of leaving at once.
            case R.id.close_btn:
                showConfirmDialog();
                break;
            case R.id.back_btn:
                showConfirmDialog();
                break;
            // Each dialog button checks that the dialog is still showing, so a click arriving
            // after dismissal does nothing.
            case R.id.my_order_center_tv:
                if ((confirmDialog != null) && (confirmDialog.isShowing())) {
                    confirmDialog.dismiss();
                    b.putString("orderType", OrderStatus.WAIT_PAYMENT.getType());
                    AppCommonUtils.startActivityWithBundle(ConfirmOrderSuccessActivity.
                            this, b, MyOrderActivity.class);
                    finish();
                }
                break;
            case R.id.cancel:
                // Cancel only closes the dialog and keeps the user on this screen.
                if ((confirmDialog != null) && (confirmDialog.isShowing())) {
                    confirmDialog.dismiss();
                }
                break;
            case R.id.confirm:
                // Confirm leaves this screen without opening the order list.
                if ((confirmDialog != null) && (confirmDialog.isShowing())) {
                    confirmDialog.dismiss();
                    finish();
                }
                break;
        }
    }

    private void showConfirmDialog() {
        // Each call builds a new dialog and keeps it in confirmDialog for the button handlers.
        confirmDialog = new AlertDialog
                .Builder(ConfirmOrderSuccessActivity.this)
                .create();
        confirmDialog.show();
        final Window window = confirmDialog.getWindow();
        if (window != null) {
            // The layout is set after show(), because AlertDialog installs its own content when
            // first shown and would otherwise replace this one.
            window.setContentView(R.layout.dialog_confirm_order);
            // The dialog is 80% of the screen width with wrap-content height. For example,
            // 1080px gives 864px.
            window.setLayout((int) (AppState.screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            final TextView myOrderBtnTru = (TextView) window.findViewById(R.id.my_order_center_tv);
            final TextView cancel = (TextView) window.findViewById(R.id.cancel);
            final TextView confirm = (TextView) window.findViewById(R.id.confirm);
            // All three buttons send their clicks to this activity's onClick, which tells them
            // apart by view id.
            myOrderBtnTru.setOnClickListener(this);
            cancel.setOnClickListener(this);
            confirm.setOnClickListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (actionReceiver != null) {
            unregisterReceiver(actionReceiver);
        }
    }

    protected void registerActions(BroadcastReceiver actionReceiver, String... actions) {
        IntentFilter intentFilter = new IntentFilter();
        for (String action : actions) {
            intentFilter.addAction(action);
        }
        registerReceiver(actionReceiver, intentFilter);
    }

    protected void registerBroadcast() {
        // PayActionReceiver is registered for the "payAction" broadcast only.
        actionReceiver = new PayActionReceiver(this);
        registerActions(actionReceiver, "payAction");
    }
}
