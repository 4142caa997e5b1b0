/*
 * Receives the category response and, on code "1" with a non-null sort list, stores that list on
 * the owning fragment and rebuilds its classify menu and home grid. Other codes show the server
 * message as a toast. Network errors are ignored, so the menu keeps its earlier state.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.entity.IntegralClassifyDataEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.android.volley.VolleyError;

class ClassifyCallback implements BaseRequest.ResponseListener {
    
    final IntegralStoreFragment owner;
    
    ClassifyCallback(IntegralStoreFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onResponse(Object response) {
        handleClassify((IntegralClassifyDataEntity) response);
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
    }
    
    public void handleClassify(IntegralClassifyDataEntity result) {
        if (result.getCode().equals("1")) {
            // A "1" code with a null sort list changes nothing.
            if (result.getData().getSortList() != null) {
                owner.sortList = result.getData().getSortList();
                owner.setupClassifyMenu();
                owner.setupHomeGrid();
            }
        } else {
            AppCommonUtils.showToast(result.getMessage());
        }
    }
}
