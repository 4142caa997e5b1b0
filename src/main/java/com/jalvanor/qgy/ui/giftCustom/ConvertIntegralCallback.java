/*
 * Handles the convertCustomIntegral reply for the detail screen's convert button. Gson parses the
 * JSON. On code "1", the returned integral is stored in the activity, shown in integralNumText,
 * and compared with userIntegral to pick the confirm button's background. Any other code shows the
 * server message as a toast.
 */
package com.jalvanor.qgy.ui.giftCustom;

import android.view.View;
import android.widget.Toast;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.CustomConvertIntegralEntity;
import com.jalvanor.qgy.http.ApiCallback;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class ConvertIntegralCallback extends ApiCallback {
    final PersonCustomDetailActivity activity;

    ConvertIntegralCallback(PersonCustomDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        Type type = new ConvertIntegralTypeToken(this).getType();
        CustomConvertIntegralEntity entity =
                new Gson().fromJson(response.toString(), type);
        if (entity.getCode().equalsIgnoreCase("1")) {
            activity.integral = entity.getData().getIntegral();
            activity.integralNumText.setVisibility(View.VISIBLE);
            activity.integralNumText.setText(String.format(activity.getString(R.string.this_integral_qd_num),
                    entity.getData().getIntegral() + ""));
            // userIntegral stays -1 when no count was loaded, so any returned integral, even 0,
            // picks the unclickable background. Example: 500 against 300 also picks it.
            if (activity.integral > activity.userIntegral) {
                activity.confirmButton.setBackgroundResource(R.drawable.round_corner_btn_bg_unclick);
            } else {
                activity.confirmButton.setBackgroundResource(R.drawable.round_corner_btn_bg_2);
            }
        } else {
            activity.showToast(entity.getMessage(), Toast.LENGTH_SHORT);
        }

    }
}
