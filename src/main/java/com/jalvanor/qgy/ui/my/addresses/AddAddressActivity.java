/*
 * Shows the form for entering a new delivery address. initView inflates the layout and binds the
 * views. setListener then gives the confirm button and the default-address image listener objects
 * that hold this activity. initBar sets the bar title. The EXTRA_ constants are public key
 * strings, one for each address field.
 */
package com.jalvanor.qgy.ui.my.addresses;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.ui.base.BaseActivity;

public class AddAddressActivity extends BaseActivity {

    public static final String EXTRA_NAME = "res_name";
    public static final String EXTRA_PHONE = "res_phone";
    public static final String EXTRA_CITY = "res_city";
    public static final String EXTRA_DESC = "res_desc";
    public static final String EXTRA_IS_DEFAULT = "res_is_default";
    @Bind(R.id.add_name)
    EditText mNmae;
    @Bind(R.id.add_phone)
    EditText mPhone;
    @Bind(R.id.add_city)
    EditText mCity;
    @Bind(R.id.add_default)
    ImageView mDefault;
    @Bind(R.id.add_desc_address)
    EditText mDesc;
    @Bind(R.id.confirm_btn)
    TextView mSend;
    //1表示默认设置为默认地址
    String isDefault = "0";

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_add_address);
        // Binding runs after setMyContentView so the ids resolve in the just-inflated layout.
        // setListener relies on mSend and mDefault being set here.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        //确认提交
        mSend.setOnClickListener(new AddAddressSubmitListener(this));

        //设置为默认地址
        mDefault.setOnClickListener(new AddAddressDefaultToggleListener(this));
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(R.string.xjshdz);
    }

}
