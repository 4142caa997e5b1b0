/*
 * Confirm button handler for the delete-address prompt: it shows a progress dialog on the edit
 * screen and asks the address service to delete the address being edited, passing the reply to
 * DeleteAddressResponseListener.
 */
package com.jalvanor.qgy.ui.my.addresses;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.service.api.AddressService;
import com.hx.create.SweetAlert.SweetAlertDialog;

class ConfirmDeleteListener implements SweetAlertDialog.OnSweetClickListener {

    final DeleteAddressClickListener parentListener;

    /**
     * 点击确定删除
     */
    ConfirmDeleteListener(DeleteAddressClickListener listener) {
        this.parentListener = listener;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        AddressService addressService = new AddressService();
        parentListener.activity.showProgressDialog(parentListener.activity.getString(R.string.qsh));
        // The id comes from the activity's addressBean; the response listener keeps this object so
        // it can reach the activity again through parentListener.
        addressService.deleteAddress(parentListener.activity.addressBean.getAddressId(), new DeleteAddressResponseListener(this));
    }

}
