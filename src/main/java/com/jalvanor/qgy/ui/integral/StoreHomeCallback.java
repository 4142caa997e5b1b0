/*
 * Loads the store home banners. On code "1" with a non-null initialList, it stores the list on the
 * activity, where BannerClickListener later reads it, and shows the slides. Codes "-1" and "1011"
 * toast the server message; other codes and network errors do nothing.
 */
package com.jalvanor.qgy.ui.integral;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.IntegralStoreHomeEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;

class StoreHomeCallback implements BaseRequest.ResponseListener {
    private final IntegralStoreActivity activity;

    StoreHomeCallback(IntegralStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleStoreHome((IntegralStoreHomeEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    public void handleStoreHome(IntegralStoreHomeEntity response) {
        if ("1".equals(response.getCode())) {
            if (response.getData().getInitialList() != null) {
                // initialList is set before the slides appear, since a banner tap indexes into it.
                this.activity.initialList = response.getData().getInitialList();
                this.activity.showInitialSlides(this.activity.initialList);
            }
        } else if ("-1".equals(response.getCode())) {
            AppCommonUtils.showToast(response.getMessage());
        } else if ("1011".equals(response.getCode())) {
            this.activity.showToast(response.getMessage(), 2000);
        }
    }
}
