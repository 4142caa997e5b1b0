/*
 * Handles the goods-type response for NewAKeyBuyActivity. On code "1" it saves the brand list,
 * renders the types, then passes the store list to setupStores; on other codes it toasts the
 * server message. The loading dialog is dismissed after either branch and on network errors.
 */
package com.jalvanor.qgy.ui.store;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.GoodsTypeEntity;
import com.jalvanor.qgy.entity.StoreList;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.DialogUtils;

import java.util.List;

class NewKeyBuyGoodsTypeListener implements BaseRequest.ResponseListener {
    final NewAKeyBuyActivity activity;

    NewKeyBuyGoodsTypeListener(NewAKeyBuyActivity activityParam) {
        this.activity = activityParam;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        DialogUtils.dismissDialog(activity.loadingDialog);
    }

    @Override
    public void onResponse(Object response) {

        GoodsTypeEntity entity = (GoodsTypeEntity) response;
        handleResponse(entity);
    }

    public void handleResponse(GoodsTypeEntity entity) {
        if ("1".equals(entity.getCode())) {

            // showTypes takes no argument, so brandList has to be assigned before it is called.
            activity.brandList = entity.getData().getBrandsInfo();

            activity.showTypes();

            List<StoreList> list = entity.getData().getcStores();

            activity.setupStores(list);


        } else {

            activity.showToast(entity.getMessage(), Toast.LENGTH_SHORT);
        }
        DialogUtils.dismissDialog(activity.loadingDialog);
    }
}
