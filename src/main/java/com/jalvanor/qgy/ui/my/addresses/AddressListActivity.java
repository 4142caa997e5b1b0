/*
 * Lets the user pick a delivery address and then submit an exchange or order with it. initData
 * shows a loading dialog and asks AddressService for the list, with this activity as the
 * ResponseListener. onResponse hands the result to onAddressListLoaded, which fills the shared
 * addresses list and the AddressAdapter or shows the empty state. Intent extras read in initData
 * decide which submit path ConfirmClickListener takes: cart, lottery, list, custom goods or plain
 * goods exchange. Child screens for adding and editing return results that onActivityResult folds
 * back into addresses. Which address is chosen lives in each bean's isSelect flag.
 */
package com.jalvanor.qgy.ui.my.addresses;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.AddressesListEntity;
import com.jalvanor.qgy.http.ApiRequests;
import com.jalvanor.qgy.service.api.AddressService;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.IntegralGoodsApi;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.StringUtils;
import com.jalvanor.qgy.widget.BaseListAdapter;
import com.jalvanor.qgy.widget.CenterDrawableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址列表
 */

public class AddressListActivity extends BaseActivity implements BaseRequest.ResponseListener {
    /**
     * These request codes let onActivityResult tell an added address, which is inserted at the
     * top, from an edited one, which is merged by id.
     */
    static final int REQUEST_ADD_ADDRESS = 0x333;
    private static final int REQUEST_EDIT_ADDRESS = 0x444;

    /**
     * EXTRA_ITEM is the Bundle key under which an address bean travels as a Parcelable, both to
     * EditAddressActivity and back in the RESULT_OK data.
     */
    public static final String EXTRA_ITEM = "item";
    public static final String EXTRA_INTEGRAL_NUM = "IntegralNum";
    public static final String EXTRA_USER_REMARK = "userRemark";

    @Bind(R.id.confirm_btn)
    CenterDrawableTextView mConfirmBtn;
    @Bind(R.id.address_list)
    ListView mListView;
    @Bind(R.id.address_empty_layout)
    LinearLayout mEmpltyLayout;

    TextView mContentNum;

    /**
     * The remark field sits in the list header. Its text is copied into userRemark when a selected
     * address is confirmed.
     */
    private EditText remarkEdit;

    private boolean fromCustom;
    /**
     * This custom-goods data comes from the intent and is sent unchanged by submitCustomOrder;
     * customGoodsIntegral also fills the confirm prompt.
     */
    private String customGoodsUrl;
    private String customGoodsName;
    private String customGoodsAmount;
    private String customGoodsIntegral;

    String token;
    private String exchangeNum;
    private String standard;
    private String goodsId;
    /**
     * integralNum is set to "0" in initData when StringUtils.isEmpty reports it empty, so the
     * confirm prompt formats a number rather than null.
     */
    String integralNum;
    String integralAmount;
    String uuids;
    /**
     * userRemark and addressId are set from the remark field and the chosen address before a
     * prompt or request, and submitCustomOrder reads them from here.
     */
    String userRemark;
    String addressId;

    boolean fromLottery;
    private String exchangeIdExtra;
    boolean fromList;

    /**
     * The loading dialog is created and shown in initData. Later requests show it again, and it is
     * dismissed on load, on error and in onDestroy.
     */
    Dialog mLoadingDialog;
    private boolean fromGoodsCart;//是否来自购物车判断标识
    /**
     * This single list is shared with AddressAdapter. onAddressListLoaded replaces it with the
     * server list, and onActivityResult changes it in place before notifying the adapter.
     */
    List<AddressesListEntity.DataBean.AddressListBean> addresses = new ArrayList<>();
    AddressAdapter addressAdapter;
    String exchangeId;
    /**
     * Holds the row position of the default address that getView pre-selected, and stays -1 until
     * then. Once it is set, no later default row is pre-selected.
     */
    private int selectedPosition = -1;

    @Override
    public void onResponse(Object result) {
        // The cast assumes the result is an AddressesListEntity; the list query in initData is the
        // request here that passes this listener.
        onAddressListLoaded((AddressesListEntity) result);
    }

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
        // Header and footer are added before any adapter is set. As a result, positions that the
        // ListView reports to item clicks count the header as row 0.
        View footerView = getLayoutInflater().inflate(R.layout.address_foot_item, null, false);
        View headerView = getLayoutInflater().inflate(R.layout.address_head_item, null, false);
        remarkEdit = (EditText) headerView.findViewById(R.id.content_edit);
        mContentNum = (TextView) headerView.findViewById(R.id.write_num_text);
        mListView.addFooterView(footerView);
        mListView.addHeaderView(headerView);

    }

    @Override
    protected void initData() {
        AddressService addressService = new AddressService();
        mLoadingDialog = DialogUtils.showLoadingDialog(this);
        addressService.queryAddressList(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // A missing key yields null for strings and false for booleans. With no flag set,
                // ConfirmClickListener falls through to the plain goods exchange branch.
                token = extras.getString("token");
                exchangeNum = extras.getString("exNum");
                standard = extras.getString("standard");
                goodsId = extras.getString("goodsId");
                integralNum = extras.getString("intNum");
                integralAmount = extras.getString("integralInt");
                fromGoodsCart = extras.getBoolean("isComeFromGoodsCart");
                uuids = extras.getString("uuids");
                fromLottery = extras.getBoolean("isComeFromLottery");
                exchangeIdExtra = extras.getString("exchangeId");
                fromList = extras.getBoolean("isComeFromList");
                customGoodsUrl = extras.getString("customGoodsUrl");
                customGoodsName = extras.getString("customGoodsName");
                customGoodsAmount = extras.getString("customGoodsAmount");
                customGoodsIntegral = extras.getString("customGoodsIntegral");
                fromCustom = extras.getBoolean("isComeFromCustom");

                if (StringUtils.isEmpty(integralNum))
                    integralNum = "0";
            }
        }

    }

    /**
     * Sends a direct goods exchange through IntegralGoodsApi. It passes the intent's goods id,
     * token, standard and exchange number plus the given remark and address, and the callback
     * receives this activity.
     */
    final void exchangeGoods(String userRemark, String addressId) {
        new IntegralGoodsApi().exchangeGoods(goodsId, token, addressId,
                standard, userRemark, exchangeNum, new ExchangeDetailResponseCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

    }

    /**
     * Reads addressId and userRemark from the fields, so ConfirmClickListener must set both before
     * this runs.
     */
    final void submitCustomOrder() {
        mLoadingDialog.show();
        ApiRequests.exchangeCustomGoods(customGoodsUrl, customGoodsName,
                customGoodsAmount, customGoodsIntegral, addressId,
                userRemark, new CustomExchangeResponseCallback(this));
    }

    /**
     * Used by the lottery and list paths to attach addressId to the existing exchange named by
     * exchangeId.
     */
    private void exchangeWithAddress(String exchangeId, String addressId) {
        mLoadingDialog.show();
        ApiRequests.updateIntegralAddress(exchangeId, addressId, new IntegralRecordResponseCallback(this));

    }

    //来购物车点击提交订单的请求
    final void submitOrder(String uuids, String addressId, String remarks, String integralNum) {
        // integralNum goes to the callback, not to the request. The request carries the cart
        // uuids, the address and the remark.
        mLoadingDialog.show();
        ApiRequests.exchangeGoodsCart(uuids, addressId, remarks, new ExchangeCartResponseCallback(this, integralNum));
    }

    @Override
    protected void setListener() {
        mListView.setOnItemClickListener(new AddressItemClickListener(this));

        ConfirmClickListener confirmClickListener = new ConfirmClickListener();
        mConfirmBtn.setOnClickListener(confirmClickListener);

        remarkEdit.addTextChangedListener(new RemarkWatcher(this));
    }

    /**
     * Scans every bean and keeps the last one whose isSelect is true. It returns null when none is
     * selected, which each confirm path treats as no address chosen.
     */
    private String getSelectedAddressId() {
        String ret = null;
        for (AddressesListEntity.DataBean.AddressListBean addressesData : addresses) {
            if (addressesData.isSelect()) {
                ret = addressesData.getAddressId();
            }
        }
        return ret;
    }

    /**
     * Unmarks every selected bean so a single new selection can be made. The rows change only
     * after the adapter is notified.
     */
    final void clearSelection() {
        for (AddressesListEntity.DataBean.AddressListBean bean : addresses) {
            if (bean.isSelect()) {
                bean.setIsSelect(false);
            }
        }
    }

    /**
     * Resets every "1" default flag to "0", so the bean the caller marks next is the one left as
     * default.
     */
    private void clearDefaultFlags() {
        for (AddressesListEntity.DataBean.AddressListBean bean : addresses) {
            if (bean.getAddressDefault().equals("1")) {
                bean.setAddressDefault("0");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the added or edited bean comes back under EXTRA_ITEM. For example, if the
        // edited bean returns "1" while another row held "1", that row drops to "0" and the copy
        // loop below gives the edited row "1".
        if (resultCode == RESULT_OK) {
            AddressesListEntity.DataBean.AddressListBean bean = ((AddressesListEntity.DataBean.AddressListBean) data.getExtras().getParcelable(EXTRA_ITEM));
            if (bean.getAddressDefault().equals("1")) {
                //如果当前地址设置为默认地址那么之前的默认地址值需要变为0
                clearDefaultFlags();
                bean.setAddressDefault("1");
            }
            if (requestCode == REQUEST_ADD_ADDRESS) {
                // An empty list means the empty state is showing. Switching to the list state
                // restores the confirm text before the first row is added.
                if (addresses.size() == 0) {
                    showAddressList();
                }
                // The new address goes to index 0 and becomes the only selection, so it is
                // pre-chosen for confirm.
                addresses.add(0, bean);
                if (addressAdapter == null) {
                    addressAdapter = new AddressAdapter(addresses, this);
                    addresses.get(0).setIsSelect(true);
                    mListView.setAdapter(addressAdapter);
                } else {
                    clearSelection();
                    addresses.get(0).setIsSelect(true);
                    addressAdapter.notifyDataSetChanged();
                }

            } else if (requestCode == REQUEST_EDIT_ADDRESS) {
                // Matches by address id and copies the edited fields onto the existing bean. The
                // adapter keeps the same objects and their selection flags.
                for (AddressesListEntity.DataBean.AddressListBean addressesData : addresses) {
                    if (addressesData.getAddressId().equals(bean.getAddressId())) {
                        addressesData.setAddressDefault(bean.getAddressDefault());
                        addressesData.setAddressName(bean.getAddressName());
                        addressesData.setAddressCity(bean.getAddressCity());
                        addressesData.setAddressPhoneNum(bean.getAddressPhoneNum());
                        addressesData.setAddressDetail(bean.getAddressDetail());
                    }
                    addressAdapter.notifyDataSetChanged();
                }
            }
        } else if (resultCode == 2) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                String argId = extras.getString("argId");
                int index = -1;
                for (int i = 0; i < addresses.size(); i++) {
                    if (addresses.get(i).getAddressId().equals(argId)) {
                        index = i;
                    }
                }
                if (index != -1) {
                    addresses.remove(index);
                    addressAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(R.string.qzshdz);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        DialogUtils.dismissDialog(mLoadingDialog);
    }

    public void onAddressListLoaded(AddressesListEntity data) {
        // Code "1" with entries replaces the shared list and builds a new adapter. Code "1" with
        // no entries shows the empty state. Code "-1" shows the server message. The dialog is
        // dismissed whatever the code.
        if (data.getCode().equals("1")) {
            if (data.getData().getAddressList().size() != 0) {
                addresses = data.getData().getAddressList();
                showAddressList();
                addressAdapter = new AddressAdapter(addresses, this);
                mListView.setAdapter(addressAdapter);
            } else {
                //显示为空的状态。并网UI设置一个空的概况
                showEmptyState();
            }
        } else if (data.getCode().equals("-1")) {
            showToast(data.getMessage(), Toast.LENGTH_LONG);
        }
        DialogUtils.dismissDialog(mLoadingDialog);
    }

    /**
     * Puts the button in confirm mode. Its R.string.qr text is what ConfirmClickListener checks to
     * choose submitting over adding.
     */
    private void showAddressList() {
        mListView.setVisibility(View.VISIBLE);
        mConfirmBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mConfirmBtn.setGravity(Gravity.CENTER);

        mEmpltyLayout.setVisibility(View.GONE);
        mConfirmBtn.setText(R.string.qr);
    }

    /**
     * Puts the button in add mode. Its R.string.xjdz text makes a click open AddAddressActivity,
     * and the icon sits left of the vertically centred text.
     */
    private void showEmptyState() {
        mListView.setVisibility(View.GONE);
        mEmpltyLayout.setVisibility(View.VISIBLE);
        mConfirmBtn.setText(R.string.xjdz);
        mConfirmBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sh_addtoicon, 0, 0, 0);
        mConfirmBtn.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Draws the activity's addresses list and pre-selects a default address while drawing.
     */
    class AddressAdapter extends BaseListAdapter<AddressesListEntity.DataBean.AddressListBean> {

        AddressAdapter(List<AddressesListEntity.DataBean.AddressListBean> mDatas, Context context) {
            super(mDatas, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.address_item, parent, false);
            }
            TextView name = findView(convertView, R.id.address_name);
            TextView phone = findView(convertView, R.id.address_phone);
            TextView desc = findView(convertView, R.id.address_desc);
            TextView addressDefault = findView(convertView, R.id.address_default);
            TextView edit = findView(convertView, R.id.address_edit);

            final ImageView select = findView(convertView, R.id.address_select);

            AddressesListEntity.DataBean.AddressListBean bean = getItem(position) == null ? null : getItem(position);
            if (bean != null) {
                name.setText(bean.getAddressName());
                phone.setText(bean.getAddressPhoneNum());
                desc.setText(bean.getAddressDetail());
                if (bean.getAddressDefault().equals("1")) {
                    //只预选第一个默认地址
                    if (selectedPosition == -1 && getSelectedAddressId() == null) {
                        selectedPosition = position;
                        select.setImageResource(R.drawable.ic_sh_selected);
                        bean.setIsSelect(true);
                    }
                    addressDefault.setVisibility(View.VISIBLE);
                } else {
                    addressDefault.setVisibility(View.INVISIBLE);
                }
                // The icon is set from isSelect on every bind, so a recycled row does not keep the
                // previous row's icon.
                if (bean.isSelect())
                    select.setImageResource(R.drawable.ic_sh_selected);
                else
                    select.setImageResource(R.drawable.ic_sh_not_selected);
                // A new listener holding this row's adapter position replaces whatever the
                // recycled row had.
                edit.setOnClickListener(new EditClickListener(position));
            }
            return convertView;
        }

        private class EditClickListener implements View.OnClickListener {
            private int position;

            EditClickListener(int index) {
                this.position = index;
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.address_edit:
                        Bundle args = new Bundle();
                        // The bean is sent as a Parcelable under EXTRA_ITEM, and the edited copy
                        // returns through REQUEST_EDIT_ADDRESS.
                        args.putParcelable(EXTRA_ITEM, (Parcelable) addresses.get(position));
                        startActivityForResult(EditAddressActivity.class, args, REQUEST_EDIT_ADDRESS);
                        break;
                }
            }
        }
    }

    class ConfirmClickListener implements View.OnClickListener {
        /**
         * Inside this class, this is the ConfirmClickListener, and that is what the dialog
         * listeners below receive. This field exposes the outer activity.
         */
        final AddressListActivity activity = AddressListActivity.this;
        @Override
        public void onClick(View v) {
            //确定按钮的按下事件
            if (mConfirmBtn.getText().toString().equals(getString(R.string.qr))) {
                //说明是确定和提交
                String selectedAddressId = getSelectedAddressId();
                if (fromGoodsCart) {
                    //当前地址是从购物车列表进入
                    if (selectedAddressId == null) {
                        showToast(R.string.qxzdz, Toast.LENGTH_LONG);
                        return;
                    }
                    addressId = selectedAddressId;
                    userRemark = remarkEdit.getText().toString();
                    // The cart path asks for confirmation first, with integralNum formatted into
                    // the prompt.
                    showPromptDialog(getString(R.string.tbtx),
                            String.format(getString(R.string.bcdh), integralNum),
                            getString(R.string.qr),
                            getString(R.string.cancel), new ConfirmCancelListener(this),
                            new SaveRemarkConfirmListener(this));
                } else if (fromLottery) {
                    if (selectedAddressId == null) {
                        showToast(R.string.qxzdz, Toast.LENGTH_LONG);
                        return;
                    }
                    addressId = selectedAddressId;
                    userRemark = remarkEdit.getText().toString();
                    // The lottery and list paths skip the prompt and send the address to the
                    // existing exchange at once.
                    exchangeWithAddress(exchangeIdExtra, addressId);
                } else if (fromList) {
                    if (selectedAddressId == null) {
                        showToast(R.string.qxzdz, Toast.LENGTH_LONG);
                        return;
                    }
                    addressId = selectedAddressId;
                    userRemark = remarkEdit.getText().toString();
                    exchangeWithAddress(exchangeIdExtra, addressId);
                } else if (fromCustom) {
                    if (selectedAddressId == null) {
                        showToast(R.string.qxzdz, Toast.LENGTH_LONG);
                        return;
                    }
                    addressId = selectedAddressId;
                    userRemark = remarkEdit.getText().toString();
                    addressId = selectedAddressId;
                    userRemark = remarkEdit.getText().toString();
                    // The prompt shows customGoodsIntegral. addressId and userRemark are set first
                    // because submitCustomOrder reads them from the fields.
                    showPromptDialog(getString(R.string.tbtx),
                            String.format(getString(R.string.bcdh), customGoodsIntegral),
                            getString(R.string.qr),
                            getString(R.string.cancel),
                            new DismissAddressDialogListener(this),
                            new SubmitCustomOrderConfirmListener(this));
                } else {
                    // For the plain goods exchange, a missing selection only shows the toast.
                    // Otherwise the prompt uses integralNum.
                    if (selectedAddressId == null) {
                        showToast(R.string.qxzdz, Toast.LENGTH_LONG);

                    } else {
                        addressId = selectedAddressId;
                        userRemark = remarkEdit.getText().toString();
                        showPromptDialog(getString(R.string.tbtx),
                                String.format(getString(R.string.bcdh), integralNum),
                                getString(R.string.qr),
                                getString(R.string.cancel),
                                new CloseAddressDialogListener(this),
                                new ConfirmSubmitFinishListener(this));
                    }
                }
                //如果是新增地址情况
            } else if (mConfirmBtn.getText().toString().equals(getString(R.string.xjdz))) {
                // No arguments are passed; the new bean comes back in onActivityResult under
                // REQUEST_ADD_ADDRESS.
                startActivityForResult(AddAddressActivity.class, null, REQUEST_ADD_ADDRESS);
            }
        }
    }
}
