/*
 * Displays the business cooperation layout with a title bar and one clickable phone row. Tapping
 * that row passes this activity and the number from the swhz_dh string resource to
 * AppCommonUtils.dialPhone.
 */
package com.jalvanor.qgy.ui.my;

import android.view.View;
import android.widget.LinearLayout;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

public class BusinessCooperationActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout businessTelLayout;

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_business_cooperation);
        businessTelLayout = (LinearLayout) findViewById(R.id.business_tel_layout);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        businessTelLayout.setOnClickListener(this);
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(getString(R.string.sw_hz));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.business_tel_layout:
            // The number is read from resources on each tap, so changing it needs only a resource
            // edit.
            AppCommonUtils.dialPhone(BusinessCooperationActivity.this, getString(R.string.swhz_dh));
            break;
        default:
            break;
        }
    }
}
