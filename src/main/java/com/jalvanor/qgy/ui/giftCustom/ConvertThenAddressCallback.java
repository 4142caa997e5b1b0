/*
 * Handles the convertCustomIntegral reply for the confirm button. Like ConvertIntegralCallback, it
 * stores and shows the returned integral and sets the confirm button's background. For a positive
 * integral, it then either shows a toast saying the user's beans are too few, or opens
 * AddressListActivity with a bundle that describes the custom order. A code other than "1" only
 * shows the server message.
 */
package com.jalvanor.qgy.ui.giftCustom;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.CustomConvertIntegralEntity;
import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.ui.my.addresses.AddressListActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class ConvertThenAddressCallback extends ApiCallback {
    final PersonCustomDetailActivity activity;

    ConvertThenAddressCallback(PersonCustomDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        Type type = new ConvertThenAddressTypeToken(this).getType();
        CustomConvertIntegralEntity entity =
                new Gson().fromJson(response.toString(), type);
        if (entity.getCode().equalsIgnoreCase("1")) {
            activity.integral = entity.getData().getIntegral();
            activity.integralNumText.setVisibility(View.VISIBLE);
            activity.integralNumText.setText(String.format(activity.getString(R.string.this_integral_qd_num),
                    entity.getData().getIntegral() + ""));
            if (activity.integral > activity.userIntegral) {
                activity.confirmButton.setBackgroundResource(R.drawable.round_corner_btn_bg_unclick);
            } else {
                activity.confirmButton.setBackgroundResource(R.drawable.round_corner_btn_bg_2);
            }
            // An integral of 0 or less stops after the display above, so no address screen opens.
            if (activity.integral > 0) {
                // Example: integral 800 with userIntegral 1000 goes on to the address step.
                // Integral 1200 with userIntegral 1000 only shows the shortage toast.
                if (activity.integral > activity.userIntegral) {
                    activity.confirmButton.setBackgroundResource(R.drawable.round_corner_btn_bg_unclick);
                    activity.showToast("您的奇豆不足", Toast.LENGTH_SHORT);
                } else {
                    activity.confirmButton.setBackgroundResource(R.drawable.round_corner_btn_bg_2);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isComeFromCustom", true);
                    // Everything goes in as strings: the login token from preferences, the URL of
                    // the page now in the WebView, the amount typed in the input box, and the
                    // returned integral.
                    bundle.putString("token", AppPreferences.getInstance().getToken(MyApplication.instance));
                    bundle.putString("customGoodsUrl", activity.webView.getUrl());
                    bundle.putString("customGoodsName", "京东定制");
                    bundle.putString("customGoodsAmount", activity.amountInput.getText().toString());
                    bundle.putString("customGoodsIntegral", activity.integral + "");
                    AppCommonUtils.startActivityWithBundle(activity, bundle, AddressListActivity.class);
                }
            }
        } else {
            activity.showToast(entity.getMessage(), Toast.LENGTH_SHORT);
        }

    }
}
