package com.jalvanor.qgy.ui.integral;

import android.util.Log;
import android.widget.Toast;

import com.jalvanor.qgy.entity.IntegralRecordInfoEntity;
import com.jalvanor.qgy.service.request.BaseRequest;

class ExchangeRecordCallback implements BaseRequest.ResponseListener {
    final IntegralExchangeDetailActivity activity;
    final String token;

    ExchangeRecordCallback(IntegralExchangeDetailActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers an IntegralRecordInfoEntity; any other type throws
        // ClassCastException.
        handleRecordInfo((IntegralRecordInfoEntity) response);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

    }

    public void handleRecordInfo(IntegralRecordInfoEntity entity) {
        // Code "1" means success; any other code shows the server message. A success with no
        // record only writes a debug log and leaves the screen as it is.
        if ("1".equals(entity.getCode())) {
            if (entity.getData().getRecordInfo() == null) {
                Log.d("tag", "getRecordInfo==null");
            } else {
                // recordInfo is stored before the show, bind and express calls, so they and later
                // clicks such as the map listener all read the same record. The constructor's
                // token is used only for loadExpressInfo.
                activity.recordInfo = entity.getData().getRecordInfo();
                activity.showRecordInfo(activity.recordInfo);
                activity.bindRecordDetail(activity.recordInfo);
                activity.loadExpressInfo(token);
            }
        } else {
            activity.showToast(entity.getMessage(), Toast.LENGTH_SHORT);
        }
    }
}
