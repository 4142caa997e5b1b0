/*
 * Handles the network result of a goods exchange. It shows the activity's loading dialog on start
 * and parses the JSON reply into an IntegralExchangeGoodsEntity. On success it stores the exchange
 * id on the activity and opens IntegralExchangeDetailActivity with the token, exchange id, count
 * and points, then closes both the confirm dialog and the activity. A non-success code shows the
 * server message as a toast, and onFinish closes the loading dialog.
 */
package com.jalvanor.qgy.ui.integral;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.jalvanor.qgy.entity.IntegralExchangeGoodsEntity;
import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.google.gson.Gson;
import com.hx.create.SweetAlert.SweetAlertDialog;

import java.lang.reflect.Type;

class ExchangeGoodsCallback extends ApiCallback {
    final IntegralDetailActivity activity;
    final SweetAlertDialog dialog;

    ExchangeGoodsCallback(IntegralDetailActivity activity, SweetAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onStart() {
        activity.mLoadingDialog.show();
        super.onStart();
    }

    @Override
    public void onResponse(Object response) {
        // Gson needs the TypeToken subclass to carry the entity type at runtime.
        Type type = new ExchangeGoodsTypeToken(this).getType();
        Gson gson = new Gson();
        IntegralExchangeGoodsEntity entity = new IntegralExchangeGoodsEntity();
        entity = gson.fromJson(response.toString(), type);
        // Only the code string "1" counts as success; any other value, including null, goes to the
        // toast branch.
        if ("1".equals(entity.getCode())) {
            if (entity.getData() == null) {
                Log.d("tag", "getData==null");
            } else {
                IntegralExchangeGoodsEntity.DataBean data = entity.getData();
                activity.exchangeId = data.getExchangeId();
                Bundle bundle = new Bundle();
                // The token and the new exchange id must both be present to navigate; otherwise no
                // screen opens and only a console line is printed.
                if (activity.token != null && activity.exchangeId != null) {
                    bundle.putString("token", activity.token);
                    bundle.putString("exchangeId", activity.exchangeId);
                    bundle.putString("intNum", String.valueOf(activity.buyCount));
                    bundle.putString("integralInt", String.valueOf(activity.userIntegral));
                    // The counts travel as strings, for example a buyCount of 2 becomes "2"; the
                    // dialog and this activity close only after the next screen is started.
                    AppCommonUtils.startActivityWithBundle(activity, bundle, IntegralExchangeDetailActivity.class);
                    dialog.dismiss();
                    activity.finish();
                } else {
                    // the token itself is not written to the log
                    System.out.println("IntegralDetailActivitytoken:" + (activity.token == null ? "null" : "***") + ",exchangeId:" + activity.exchangeId);
                }
            }
        } else {
            activity.showToast(entity.getMessage(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.mLoadingDialog.dismiss();
    }
}
