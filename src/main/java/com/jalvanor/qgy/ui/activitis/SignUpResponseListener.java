/*
 * Handles the sign-up reply for ActivitiesDetailActivity. Code "1" disables the button, shows a
 * success toast and relabels it as signed up. Code "-1" shows the server message, and "1011" opens
 * the offline login dialog with commentListener as its callback. The loading dialog is dismissed
 * after every reply, exception and network error.
 */
package com.jalvanor.qgy.ui.activitis;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.entity.DataEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;

class SignUpResponseListener implements BaseRequest.ResponseListener<DataEntity> {
    final ActivitiesDetailActivity activity;

    SignUpResponseListener(ActivitiesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(DataEntity response) {
        try {
            if ("1".equals(response.getCode())) {
                this.activity.signUpButton.setClickable(false);
                // With the listener removed, a tap runs no click handler, so the sign-up request
                // is not sent again from this button.
                this.activity.signUpButton.setOnClickListener(null);
                AppCommonUtils.showToast(this.activity.getString(R.string.activity_sign_up_success));
                this.activity.signUpButton.setText(this.activity.getString(R.string.activity_signed_up));
            } else if ("-1".equals(response.getCode())) {
                AppCommonUtils.showToast(response.getMessage());
            } else if ("1011".equals(response.getCode())) {
                LoginHelper.showOfflineLoginDialog(this.activity, this.activity.commentListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DialogUtils.dismissDialog(this.activity.mLoadingDialog);
        }
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        DialogUtils.dismissDialog(this.activity.mLoadingDialog);
    }
}
