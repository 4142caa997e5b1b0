/*
 * Handles an exchange-cart reply: on code "1" it toasts, lowers the locally stored integral count
 * by deductAmount and opens IntegralRecordListActivity; other codes only toast the server message.
 */
package com.jalvanor.qgy.ui.my.addresses;

import android.widget.Toast;

import com.jalvanor.qgy.entity.ExchangeGoodsCartResponseEntity;
import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.ui.integral.IntegralRecordListActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class ExchangeCartResponseCallback extends ApiCallback {

    final AddressListActivity activity;

    /**
     * Integral amount to subtract on success, kept as a string and parsed only then.
     */
    final String deductAmount;

    ExchangeCartResponseCallback(AddressListActivity activity, String deductAmount) {
        this.activity = activity;
        this.deductAmount = deductAmount;
    }

    @Override
    public void onResponse(Object response) {
        activity.mLoadingDialog.dismiss();
        Type listType = new ExchangeCartTypeToken(this).getType();
        Gson gson = new Gson();
        ExchangeGoodsCartResponseEntity entity = gson.fromJson(response.toString(), listType);
        if (entity.getCode().equals("1")) {
            activity.showToast(entity.getMessage(),Toast.LENGTH_SHORT);
            //添加成功 实时更新积分总数
            String integralConut = AppPreferences.getInstance().getIntegralConut(activity);
            // With a stored count of "500" and deductAmount "120", the new stored count is "380";
            // Integer.valueOf throws NumberFormatException if either string is not an integer.
            int deductAmount1 = Integer.valueOf(deductAmount);
            int amount = Integer.valueOf(integralConut);
            int afterRemoveDeductAmount = amount - deductAmount1;
            AppPreferences.getInstance().setIntegralConut(activity,String.valueOf(afterRemoveDeductAmount));
            AppCommonUtils.startActivityWithBundle(activity,null,IntegralRecordListActivity.class);
        } else {
            activity.showToast(entity.getMessage(), Toast.LENGTH_SHORT);
        }
    }
}
