/*
 * Applies the personal-center response to the owning fragment: on success it shows and saves the
 * points count. On code "1011" it replaces the count and record views with the login prompt. Any
 * exception during handling, such as a missing data list, is caught and printed, and handling
 * stops at that point.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.view.View;

import com.jalvanor.qgy.entity.PersonCenterEntity;
import com.jalvanor.qgy.entity.PersonalCenterData;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.android.volley.VolleyError;

class PersonCenterCallback implements BaseRequest.ResponseListener {
    
    final IntegralStoreFragment owner;
    
    PersonCenterCallback(IntegralStoreFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onResponse(Object response) {
        handlePersonCenter((PersonCenterEntity) response);
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
    }
    
    public void handlePersonCenter(PersonCenterEntity result) {
        try {
            String code = result.getCode();
            if ("1".equals(code)) {
                owner.personalData = null;
                owner.personalData = result.getData();
                String actualIntegral = null;
                // Only entries of type 1 set the count; if several have type 1, the last one's
                // value is the one shown and saved.
                for (PersonalCenterData data : owner.personalData) {
                    if (data.getType() == 1) {
                        // A value of 0 becomes "0"; any other value becomes its decimal string, so
                        // 250 becomes "250".
                        if (data.getValue() == 0) {
                            actualIntegral = "0";
                        } else {
                            actualIntegral = data.getValue() + "";
                        }
                        owner.integralCountView.setText(actualIntegral);
                        // The same string is written to AppPreferences, so the stored count and
                        // the shown count match.
                        AppPreferences.getInstance().setIntegralConut(owner.getActivity(), actualIntegral);
                    }
                }
            } else if ("-1".equals(code)) {
                AppCommonUtils.showToast(result.getMessage());
            } else if ("1011".equals(code)) {
                AppCommonUtils.showToast(result.getMessage());
                owner.integralCountView.setVisibility(View.GONE);
                owner.exchangeRecordView.setVisibility(View.GONE);
                owner.loginTextView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
