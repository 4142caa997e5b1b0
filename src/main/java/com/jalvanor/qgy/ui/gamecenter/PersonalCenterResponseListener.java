/*
 * Handles the personal-center reply for PersonalCenterFragment according to its result code.
 * onResponse casts the result to PersonCenterEntity and passes it to handleEntity. Code "1" stores
 * the data list on the fragment and repaints the counters, and "-1" shows the server message. Code
 * "1011" opens the offline-login dialog, whose refreshListener runs initData again. Other codes
 * and network errors change nothing.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.entity.PersonCenterEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;

class PersonalCenterResponseListener implements BaseRequest.ResponseListener {
    final PersonalCenterFragment fragment;

    PersonalCenterResponseListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object result) {
        PersonCenterEntity entity = (PersonCenterEntity) result;
        handleEntity(entity);
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    public void handleEntity(PersonCenterEntity entity) {
        // Any exception raised while handling the reply, such as from a null entity, is printed
        // and dropped.
        try {
            if ("1".equals(entity.getCode())) {
                fragment.personalCenterDataList = null;
                fragment.personalCenterDataList = entity.getData();
                fragment.refreshPersonalCenter();
            } else if ("-1".equals(entity.getCode())) {
                AppCommonUtils.showToast(entity.getMessage());
            } else if("1011".equals(entity.getCode())) {
                LoginHelper.showOfflineLoginDialog(fragment.getActivity(), fragment.refreshListener);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
