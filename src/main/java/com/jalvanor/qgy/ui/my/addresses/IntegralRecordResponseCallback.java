/*
 * Parses a BaseEntity reply with Gson after dismissing the loading dialog; on code "1" it toasts
 * and picks where to go from the activity's flags, otherwise it toasts the server message.
 */
package com.jalvanor.qgy.ui.my.addresses;

import android.widget.Toast;

import com.jalvanor.qgy.entity.BaseEntity;
import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.ui.integral.IntegralRecordListActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class IntegralRecordResponseCallback extends ApiCallback {

    final AddressListActivity activity;

    IntegralRecordResponseCallback(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        activity.mLoadingDialog.dismiss();
        Type listType = new BaseEntityTypeToken(this).getType();
        Gson gson = new Gson();
        BaseEntity entity = gson.fromJson(response.toString(), listType);
        if (entity.getCode().equals("1")) {
            activity.showToast(entity.getMessage(),Toast.LENGTH_SHORT);
            // fromList is checked first and just finishes; fromLottery opens
            // IntegralRecordListActivity and finishes; with neither flag the record list opens on
            // top and this activity stays.
            if (activity.fromList) {
                activity.finish();
            } else if (activity.fromLottery) {
                AppCommonUtils.startActivityWithBundle(activity, null, IntegralRecordListActivity.class);
                activity.finish();
            } else {
                AppCommonUtils.startActivityWithBundle(activity, null, IntegralRecordListActivity.class);
            }
        } else {
            activity.showToast(entity.getMessage(), Toast.LENGTH_SHORT);
        }
    }
}
