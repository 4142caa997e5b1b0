/*
 * Handles the goods-list response for NewAKeyBuyActivity. On code "1" it stores the store list,
 * builds a fresh StoreGroupAdapter over it, attaches it to the expandable list and expands the
 * nearest store; on any other code it toasts the server message. The progress dialog is removed in
 * every outcome, including network errors.
 */
package com.jalvanor.qgy.ui.store;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.GoodsItemEntity;
import com.jalvanor.qgy.service.api.BaseRequest;

class NewKeyBuyGoodsItemListener implements BaseRequest.ResponseListener {
    final NewAKeyBuyActivity activity;

    NewKeyBuyGoodsItemListener(NewAKeyBuyActivity activityParam) {
        this.activity = activityParam;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        activity.removeProgressDialog();



    }

    @Override
    public void onResponse(Object response) {

        GoodsItemEntity entity = (GoodsItemEntity) response;
        handleResponse(entity);
    }

    public void handleResponse(GoodsItemEntity entity) {

        if (entity.getCode().equals("1")) {
            activity.storeList = entity.getData().getStoreInfo();

            // StoreGroupAdapter is an inner class of the activity, so it is created through the
            // activity instance; expandNearestStore is only called after this new adapter is
            // attached.
            activity.storeAdapter = activity.new StoreGroupAdapter(
                    activity.storeList, activity);
            activity.mExpandList.setAdapter(activity.storeAdapter);


            activity.expandNearestStore();
        }
        else {

            activity.showToast(entity.getMessage(), Toast.LENGTH_SHORT);
        }


        activity.removeProgressDialog();
    }
}
