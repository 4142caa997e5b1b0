/*
 * Fills the store's banner from the home response: code "1" with a non-null initial list stores it
 * as bannerList and passes it to setBannerData. Codes "-1" and "1011" only show the server
 * message, and network errors are ignored.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.widget.Toast;

import com.jalvanor.qgy.entity.IntegralStoreHomeEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.android.volley.VolleyError;

class StoreHomeCallback implements BaseRequest.ResponseListener {
    
    final IntegralStoreFragment owner;
    
    StoreHomeCallback(IntegralStoreFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onResponse(Object response) {
        handleStoreHome((IntegralStoreHomeEntity) response);
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
    }
    
    public void handleStoreHome(IntegralStoreHomeEntity result) {
        String code = result.getCode();
        if ("1".equals(code)) {
            // A "1" code with a null list keeps the previous banners.
            if (result.getData().getInitialList() != null) {
                owner.bannerList = result.getData().getInitialList();
                owner.setBannerData(owner.bannerList);
            }
        } else if ("-1".equals(code)) {
            // "-1" shows its message through AppCommonUtils.showToast, while "1011" builds a short
            // Toast on the owner's activity.
            AppCommonUtils.showToast(result.getMessage());
        } else if ("1011".equals(code)) {
            Toast.makeText(owner.getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
