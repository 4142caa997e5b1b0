/*
 * Shows how many points were paid for a vending order, read from the integral extra, and pushes
 * the screen onto ActivityStack. The back button finishes the screen and then exits the stack; the
 * close button only exits the stack.
 */
package com.jalvanor.qgy.ui.order;

import android.view.View;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.account.ActivityStack;

public class VendingSuccessActivity extends BaseActivity implements View.OnClickListener {

    private TextView priceView;
    private int integral;

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_vending_success);
        ActivityStack.getInstance().push(VendingSuccessActivity.this);
        priceView = (TextView) findViewById(R.id.tv_order_price);
    }

    @Override
    protected void initData() {
        if (getIntent().getExtras() != null) {
            // Without extras, integral stays 0, so "0" is shown.
            integral = getIntent().getExtras().getInt("integral");
        }
        // Adding an empty string turns the int into text, so 50 becomes "50". setText with a bare
        // int would be read as a resource id.
        priceView.setText(integral + "");
        getMyActionBar().setTitleText("支付成功");
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initBar() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                this.finish();
                ActivityStack.getInstance().exit();
                break;
            case R.id.close_btn:
                ActivityStack.getInstance().exit();
                break;
        }
    }
}
