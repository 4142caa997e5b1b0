/*
 * Screen for editing one saved address: it fills the form from the "item" parcelable in its
 * extras, keeps the default flag in defaultFlag, and wires listeners for submitting, toggling the
 * default and deleting. The submit and toggle listeners read and write its package-visible fields
 * directly, and the response listener writes the edited values back into addressBean before
 * returning it.
 */
package com.jalvanor.qgy.ui.my.addresses;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.AddressesListEntity;
import com.jalvanor.qgy.ui.base.BaseActivity;

/**
 * 修改收货地址
 */
public class EditAddressActivity extends BaseActivity {

    public static final String ARG_ID = "argId";

    public static final int REQUEST_CODE_EDIT = 2;

    @Bind(R.id.edit_name)
    EditText mName;

    @Bind(R.id.edit_phone)
    EditText mPhone;

    @Bind(R.id.edit_city)
    EditText mCity;

    @Bind(R.id.edit_default)
    ImageView mDefault;

    @Bind(R.id.edit_desc_address)
    EditText mDesc;

    @Bind(R.id.edit_delete)
    TextView mDelete;

    @Bind(R.id.confirm_btn)
    TextView mSend;

    /**
     * "1" marks the address as default and "0" not; the toggle listener flips it and submit sends
     * it.
     */
    String defaultFlag = "0";

    /**
     * Stays null when the intent carries no extras or no "item"; the form is then left empty.
     */
    AddressesListEntity.DataBean.AddressListBean addressBean = null;

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_edit_address);
        // Binding has to happen before initData, which writes into the bound views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            addressBean = (AddressesListEntity.DataBean.AddressListBean)bundle.getParcelable("item");
        }
        if (addressBean != null){
            mName.setText(addressBean.getAddressName());
            mPhone.setText(addressBean.getAddressPhoneNum());
            mCity.setText(addressBean.getAddressCity());
            mDesc.setText(addressBean.getAddressDetail());
            // Any value other than "1" shows the switch off.
            if (addressBean.getAddressDefault().equals("1")){
                defaultFlag = "1";
                mDefault.setImageResource(R.drawable.ic_sh_switch);
            }else{
                defaultFlag = "0";
                mDefault.setImageResource(R.drawable.ic_sh_not_switch);
            }
        }
    }

    @Override
    protected void setListener() {
        mSend.setOnClickListener(new EditAddressSubmitListener(this));
        mDefault.setOnClickListener(new EditDefaultToggleListener(this));

        mDelete.setOnClickListener(new DeleteAddressClickListener(this));
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(R.string.xgshdz);
    }
}
