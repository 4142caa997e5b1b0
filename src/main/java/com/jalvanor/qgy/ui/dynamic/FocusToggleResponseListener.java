/*
 * Applies the result of a follow toggle on the user page. On success it flips the focus button
 * between its two looks, choosing by the button's current label; any other code shows the server
 * message.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.service.api.BaseRequest;

class FocusToggleResponseListener implements BaseRequest.ResponseListener {
    final UserPageActivity activity;

    FocusToggleResponseListener(UserPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleFocusResult((CommontResponseEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.removeProgressDialog();
    }

    public void handleFocusResult(CommontResponseEntity entity) {
        if (entity.getCode().equals("1")) {
            // The label is the only state consulted: if it equals the jgz string it switches to
            // ygz with the default background and white text, and any other label switches back to
            // jgz with the red background and red text.
            if (activity.mFocusBtn.getText().equals(activity.getString(R.string.jgz))) {
                activity.mFocusBtn.setText(R.string.ygz);
                activity.mFocusBtn.setBackgroundResource(R.drawable.default_btn);
                activity.mFocusBtn.setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                activity.mFocusBtn.setText(R.string.jgz);
                activity.mFocusBtn.setBackgroundResource(R.drawable.circle_list_red_bg);
                activity.mFocusBtn.setTextColor(activity.getResources().getColor(R.color.red_color));
            }
        } else {
            activity.showToast(entity.getMessage(), Toast.LENGTH_SHORT);
        }
        // The progress dialog is hidden on every response path, success or not.
        activity.removeProgressDialog();
    }
}
