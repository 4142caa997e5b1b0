/*
 * Handles the classify response: on code "1" with a non-null sort list it stores the list on the
 * host and rebuilds the drop-down menu; other codes toast the server message, and network errors
 * are ignored.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.IntegralClassifyDataEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;

class IntegralClassifyListener implements BaseRequest.ResponseListener {
    private final HomeFragment host;

    public IntegralClassifyListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onResponse(Object obj) {
        IntegralClassifyDataEntity response = (IntegralClassifyDataEntity) obj;
        handleClassifyData(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    public void handleClassifyData(IntegralClassifyDataEntity response) {
        if(response.getCode().equals("1")) {
            // A null sort list keeps the previous host.sortList and menu as they were.
            if(response.getData().getSortList() != null) {
                host.sortList = response.getData().getSortList();
                host.rebuildDropDownMenu();
            }

        }else {
            AppCommonUtils.showToast(response.getMessage());
        }
    }
}
