/*
 * Displays a fixed coupon-detail layout titled 我的优惠; its data, listener and click hooks are empty,
 * so it does nothing beyond what BaseActivity provides.
 */
package com.jalvanor.qgy.ui.my;

import android.view.View;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.ui.base.BaseActivity;

public class CouponDetailActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_coupon_detail);
    }

    @Override
    protected void initData() {
        
    }
    
    @Override
    protected void setListener() {
        
    }
    
    @Override
    protected void initBar() {
        getMyActionBar().setTitleText("我的优惠");
    }
    
    @Override
    public void onClick(View v) {
        
    }
}
