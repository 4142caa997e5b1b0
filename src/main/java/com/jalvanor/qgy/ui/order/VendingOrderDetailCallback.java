/*
 * Loads a vending order's details into VendingPayActivity. On code "1", onResponse fills the goods
 * name, price in points, order id and time, stores the price in activity.integral and chooses
 * which button to show by comparing the price with the user's balance. Other codes show the server
 * message. onFinish closes the loading dialog that initData opened before the request.
 */
package com.jalvanor.qgy.ui.order;

import android.view.View;

import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.ui.order.entity.VendingOrderDetail;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class VendingOrderDetailCallback extends ApiCallback {
    final VendingPayActivity activity;
    VendingOrderDetailCallback(VendingPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResponse(Object object) {
        Type type = new VendingOrderDetailToken(this).getType();
        VendingOrderDetail detail = new Gson().fromJson(object.toString(), type);
        if (detail.getCode().equals("1")) {
            activity.goodsNameView.setText(detail.getData().getRecord().getGoodsName());
            activity.priceView.setText(detail.getData().getRecord().getPoint() + "奇豆");
            activity.orderIdView.setText(detail.getData().getRecord().getOrderId());
            activity.timeView.setText(detail.getData().getRecord().getCjsj());
            activity.integral = detail.getData().getRecord().getPoint();
            // For example, a balance of 30 against a price of 50 hides confirm and shows the
            // not-enough button. A balance of 50 against a price of 50 shows confirm, because an
            // equal balance is enough.
            if (activity.userIntegral < activity.integral) {
                activity.confirmPayButton.setVisibility(View.GONE);
                activity.integralNotButton.setVisibility(View.VISIBLE);
            } else {
                activity.integralNotButton.setVisibility(View.GONE);
                activity.confirmPayButton.setVisibility(View.VISIBLE);
            }
            // The content layout is made visible only here, after a successful reply.
            activity.contentLayout.setVisibility(View.VISIBLE);
        } else {
            AppCommonUtils.showToast(detail.getMessage());
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.mLoadingDialog.dismiss();
    }
}
