/*
 * Handles the logistics response for IntegralExchangeDetailActivity. On success it shows the
 * tracking body and fills the waybill list with a new WaybillAdapter built from the body's data
 * entries. A null body hides the logistics section, and network errors are ignored.
 */
package com.jalvanor.qgy.ui.integral;

import android.view.View;
import android.widget.Toast;

import com.jalvanor.qgy.entity.IntegralLogisticsInfoEntity;
import com.jalvanor.qgy.service.api.BaseRequest;

import java.util.List;

class LogisticsCallback implements BaseRequest.ResponseListener {
    final IntegralExchangeDetailActivity activity;

    LogisticsCallback(IntegralExchangeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast requires the request to deliver an IntegralLogisticsInfoEntity.
        IntegralLogisticsInfoEntity logisticsInfoEntity = (IntegralLogisticsInfoEntity) response;
        showLogisticsInfo(logisticsInfoEntity);

    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

    }

    public void showLogisticsInfo(IntegralLogisticsInfoEntity logisticsInfoEntity) {
        if ("1".equals(logisticsInfoEntity.getCode())) {
            // On a "1" code, data and info are dereferenced without checks; only a null response
            // body is handled, by hiding the section.
            if (logisticsInfoEntity.getData().getInfo().getShowapi_res_body() == null) {
                activity.logisticsOpenLayout.setVisibility(View.GONE);
            } else {
                IntegralLogisticsInfoEntity.DataBeanX.InfoBean.ShowapiResBodyBean showapi_res_body = logisticsInfoEntity.getData().getInfo().getShowapi_res_body();
                activity.showLogisticsInfo(showapi_res_body);
                List<IntegralLogisticsInfoEntity.DataBeanX.InfoBean.ShowapiResBodyBean.DataBean> logisticsInfoList = showapi_res_body.getData();
//data返回的是数组
                activity.waybillAdapter = activity.new WaybillAdapter(logisticsInfoList, activity);
                activity.waybillList.setAdapter(activity.waybillAdapter);
            }
        } else {
            activity.showToast(logisticsInfoEntity.getMessage(), Toast.LENGTH_SHORT);
        }
    }
}
