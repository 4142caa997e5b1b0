/*
 * Shows a vending order and lets the user pay for it. initData reads orderId from the extras and
 * the stored points count from preferences, then requests the order detail; the confirm button
 * sends the pay request for the same id. Responses go to VendingDetailCallback and
 * VendingPayCallback2, each built with this activity.
 */
package com.jalvanor.qgy.ui.order;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.http.ApiRequests;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.account.ActivityStack;
import com.jalvanor.qgy.utils.AppPreferences;

public class VendingDetailActivity extends BaseActivity implements View.OnClickListener {
    TextView vendingNameTv;
    TextView vendingPriceTv;
    TextView vendingOrderNumTv;
    TextView vendingTimeTv;
    Button confirmPayBtn;
    Button integralNotBtn;

    String orderId;
    int vendingState;
    /**
     * Points count parsed from preferences in initData; it stays 0 when none is stored.
     */
    int integralValue;
    int integral;

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_vending_pay);
        // Pushes this activity onto the shared ActivityStack as soon as its layout is set.
        ActivityStack.getInstance().push(this);
        vendingNameTv = (TextView) findViewById(R.id.tv_vending_name);
        vendingPriceTv = (TextView) findViewById(R.id.tv_vending_price);
        vendingOrderNumTv = (TextView) findViewById(R.id.tv_vending_ordernum);
        vendingTimeTv = (TextView) findViewById(R.id.tv_vending_time);
        confirmPayBtn = (Button) findViewById(R.id.btn_confirm_pay);
        integralNotBtn = (Button) findViewById(R.id.btn_integral_not);
    }

    @Override
    protected void initData() {
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("orderId");
        }
        // parseInt throws if the stored value is not a whole number.
        String integral = AppPreferences.getInstance().getIntegralConut(VendingDetailActivity.this);
        if (integral != null && !integral.equals("")) {
            integralValue = Integer.parseInt(integral);
        }else{
            Log.d("integral == null","== null");
        }
        // The request is sent even when orderId is null because the extras were absent.
        loadVendingOrder(orderId);
        getMyActionBar().setTitleText("奇豆支付");
    }

    @Override
    protected void setListener() {
        confirmPayBtn.setOnClickListener(this);
        integralNotBtn.setOnClickListener(this);
    }

    /**
     * Left empty; the title is set at the end of initData instead.
     */
    @Override
    protected void initBar() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm_pay:
                // Pays for the order whose id initData read, so a null id is sent as is.
                confirmVendingPay(orderId);
                break;
            // The second button just closes the screen without paying.
            case R.id.btn_integral_not:
                finish();
                break;
            default:
                break;
        }
    }

    private void loadVendingOrder(String orderId) {
        ApiRequests.getVendingOrderDetail(orderId, new VendingDetailCallback(this));
    }

    private void confirmVendingPay(String orderId) {
        ApiRequests.payVendingOrder(orderId, new VendingPayCallback2(this));
    }
}
