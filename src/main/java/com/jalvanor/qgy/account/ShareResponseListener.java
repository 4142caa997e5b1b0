/*
 * Receives the coupon-share reply for ShareManager. Code "1" only writes an empty debug log, code
 * "-1" shows the server message as a toast, and any other code or a network error is ignored.
 */
package com.jalvanor.qgy.account;

import android.util.Log;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.DataEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;

class ShareResponseListener implements BaseRequest.ResponseListener<DataEntity> {
    final ShareManager manager;

    ShareResponseListener(ShareManager manager) {

        this.manager = manager;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(DataEntity response) {
        // Any exception here, such as from a null response, is printed rather than passed back to
        // the request code.
        try {
            if("1".equals(response.getCode())) {
                Log.d("", "");
            } else if("-1".equals(response.getCode())) {
                AppCommonUtils.showToast(response.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
