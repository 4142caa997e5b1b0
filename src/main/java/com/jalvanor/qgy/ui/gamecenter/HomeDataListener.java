/*
 * Handles the older home-data response: code "1" clears the host's top banners and rebinds the
 * banner views, "-1" toasts the server message, and other codes or network errors do nothing.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.IntegralStoreHomeEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;

class HomeDataListener implements BaseRequest.ResponseListener {
    final HomeFragment host;

    public HomeDataListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onResponse(Object response) {
        final IntegralStoreHomeEntity dto = (IntegralStoreHomeEntity)response;
        handleHomeData(dto);
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    public void handleHomeData(IntegralStoreHomeEntity dto) {
        // Any exception thrown while handling, such as from a null response object, is printed and
        // swallowed so it does not leave the callback.
        try {
            // 成功
            if("1".equals(dto.getCode())) {
                host.topBanners = null;
                host.bindHomeBanners();
            }else if("-1".equals(dto.getCode())) {
                AppCommonUtils.showToast(dto.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
