/*
 * Screen for paying a vending order with the user's points. initView inflates the layout, pushes
 * the screen onto ActivityStack and binds the views. initData shows the loading dialog, reads
 * orderId from the extras and the stored point balance, then requests the order details.
 * VendingOrderDetailCallback fills the views and sets integral. Confirm sends the payment through
 * VendingPayCallback, and the not-enough button closes the screen. The package-private fields are
 * read and written by both callbacks.
 */
package com.jalvanor.qgy.ui.order;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.http.ApiRequests;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.account.ActivityStack;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.AppPreferences;

public class VendingPayActivity extends BaseActivity implements View.OnClickListener {

    RelativeLayout contentLayout;
    TextView goodsNameView;
    TextView priceView;
    TextView orderIdView;
    TextView timeView;
    Button confirmPayButton;
    Button integralNotButton;
    /**
     * Created and shown in initData before any request. Both vending callbacks show or dismiss it,
     * so it has to exist before they run.
     */
    Dialog mLoadingDialog;
    String orderId;
    /**
     * Order price in points, set by VendingOrderDetailCallback. It stays 0 until a detail reply
     * succeeds.
     */
    int integral;
    /**
     * Point balance read from preferences in initData; it stays 0 when no count is stored.
     */
    int userIntegral;
    /**
     * Balance after paying, computed by VendingPayCallback as userIntegral minus integral and
     * written back to preferences.
     */
    int remainingIntegral;

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_vending_pay);
        ActivityStack.getInstance().push(this);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_all);
        goodsNameView = (TextView) findViewById(R.id.tv_vending_name);
        priceView = (TextView) findViewById(R.id.tv_vending_price);
        orderIdView = (TextView) findViewById(R.id.tv_vending_ordernum);
        timeView = (TextView) findViewById(R.id.tv_vending_time);
        confirmPayButton = (Button) findViewById(R.id.btn_confirm_pay);
        integralNotButton = (Button) findViewById(R.id.btn_integral_not);
    }

    @Override
    protected void initData() {
        mLoadingDialog = DialogUtils.showLoadingDialog(VendingPayActivity.this);
        mLoadingDialog.show();
        // Without extras, orderId stays null and the detail request is still sent with that null
        // id.
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("orderId");
        }
        String integralCount = AppPreferences.getInstance().getIntegralConut(VendingPayActivity.this);
        if (integralCount != null && !integralCount.equals("")) {
            userIntegral = Integer.parseInt(integralCount);
        } else {
            Log.d("integral == null", "== null");
        }
        // Sent after userIntegral is set, so the callback compares the price against the loaded
        // balance.
        loadOrderDetail(orderId);
        getMyActionBar().setTitleText("奇豆支付");
    }

    @Override
    protected void setListener() {
        confirmPayButton.setOnClickListener(this);
        integralNotButton.setOnClickListener(this);
    }

    @Override
    protected void initBar() { }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm_pay:
                // Confirm is only made visible when the balance covers the price.
                submitPay(orderId);
                break;
            case R.id.btn_integral_not:
                finish();
                break;
        }
    }

    private void loadOrderDetail(String orderId) {
        ApiRequests.getVendingOrderDetail(orderId, new VendingOrderDetailCallback(this));
    }

    private void submitPay(String orderId) {
        ApiRequests.payVendingOrder(orderId, new VendingPayCallback(this));
    }
}
