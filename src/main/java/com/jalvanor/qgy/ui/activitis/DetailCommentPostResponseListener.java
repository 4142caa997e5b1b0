/*
 * Handles the reply to posting a comment from ActivitiesDetailActivity. Code "1" shows a success
 * toast, clears the input, hides the keyboard and makes the send view red and clickable again.
 * Code "1011" opens the offline login dialog with no follow-up callback. The progress dialog is
 * removed for every reply, and a network error also re-enables sending.
 */
package com.jalvanor.qgy.ui.activitis;

import android.app.Activity;
import android.widget.Toast;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.service.api.BaseRequest;

class DetailCommentPostResponseListener implements BaseRequest.ResponseListener {
    final ActivitiesDetailActivity activity;

    DetailCommentPostResponseListener(ActivitiesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((CommontResponseEntity) obj);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        this.activity.removeProgressDialog();
        this.activity.mSendText.setTextColor(this.activity.getResources().getColor(R.color.red_color));
        this.activity.mSendText.setOnClickListener(this.activity);
    }

    public void handleResponse(CommontResponseEntity response) {
        if (response.getCode().equals("1")) {
            this.activity.showToast(R.string.plcg, Toast.LENGTH_SHORT);
            this.activity.mInputEdit.setText("");
            this.activity.hideSoftKeyboard();
            this.activity.mSendText.setTextColor(this.activity.getResources().getColor(R.color.red_color));
            this.activity.mSendText.setOnClickListener(this.activity);
        } else if (response.getCode().equals("1011")) {
            LoginHelper.showOfflineLoginDialog((Activity) this.activity, (PreviewListener) null);
        }
        // Other codes change nothing but this dialog, so the send view keeps the state it had.
        this.activity.removeProgressDialog();
    }
}
