/*
 * Parses the category reply for OrderDetailActivity with Gson and, on code "1", passes the
 * category list to the activity. It then toggles pagLineIv and starts the order query, so the
 * order detail request goes out only after this reply arrives.
 */
package com.jalvanor.qgy.ui.order;

import android.view.View;

import com.jalvanor.qgy.entity.CategoryEntity;
import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.service.api.OrderApi;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class CategoryCallback extends ApiCallback {
    final OrderDetailActivity activity;

    CategoryCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        Type type = new CategoryToken(this).getType();
        Gson gson = new Gson();
        CategoryEntity entity = gson.fromJson(object.toString(), type);
        if (entity.getCode().equals("1")) {
            activity.setRedPackageList(entity.getData().getCategoryList());
        }

        // The image is hidden when at least one category exists. It is shown when data is null,
        // the list is null or the list is empty, whatever the code.
        if(entity.getData() != null && entity.getData().getCategoryList() != null && entity.getData().getCategoryList().size() > 0){
            activity.pagLineIv.setVisibility(View.GONE);
        }else{
            activity.pagLineIv.setVisibility(View.VISIBLE);
        }

        // Runs for every code and chains the order request to the activity's orderDetailCallback.
        OrderApi.queryOrder(activity.orderId, activity.orderDetailCallback);
    }
}
