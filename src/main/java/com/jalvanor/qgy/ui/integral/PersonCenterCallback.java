/*
 * Shows the user's points on the store screen from the personal center reply. On code "1" it
 * stores the data list on the activity. For each entry of type 1, it writes the value to the
 * points text and saves it in AppPreferences. Code "-1" toasts the message; code "1011" toasts it
 * and swaps the points and record views for the login text. Exceptions during handling are caught
 * and printed, and network errors are ignored.
 */
package com.jalvanor.qgy.ui.integral;

import android.view.View;

import com.jalvanor.qgy.entity.PersonCenterEntity;
import com.jalvanor.qgy.entity.PersonalCenterData;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.android.volley.VolleyError;

class PersonCenterCallback implements BaseRequest.ResponseListener {
    private final IntegralStoreActivity activity;

    PersonCenterCallback(IntegralStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handlePersonCenter((PersonCenterEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    public void handlePersonCenter(PersonCenterEntity response) {
        try {
            if ("1".equals(response.getCode())) {
                this.activity.personalCenterList = null;
                this.activity.personalCenterList = response.getData();
                // If several entries have type 1, the last one wins for both the text and the
                // saved preference; a null data list throws here and the catch below absorbs it.
                for (PersonalCenterData per : this.activity.personalCenterList) {
                    if (per.getType() == 1) {
                        String integral = null;
                        if (per.getValue() == 0) {
                            integral = "0";
                        } else {
                            integral = per.getValue() + "";
                        }
                        this.activity.integralCountText.setText(integral);
                        AppPreferences.getInstance().setIntegralConut(this.activity, integral);
                    }
                }

            } else if ("-1".equals(response.getCode())) {
                AppCommonUtils.showToast(response.getMessage());
            } else if ("1011".equals(response.getCode())) {
                AppCommonUtils.showToast(response.getMessage());
                this.activity.integralCountText.setVisibility(View.GONE);
                this.activity.exchangeRecordText.setVisibility(View.GONE);
                this.activity.loginText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
