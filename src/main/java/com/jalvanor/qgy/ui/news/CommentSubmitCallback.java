/*
 * Handles the server reply to a comment submitted from the news detail screen. Code "1" toasts
 * success, clears the input, hides the keyboard and sets the send button back to red with the
 * activity as its click handler. Code "1011" shows the offline login dialog. A network error only
 * restores the send button so the user can retry.
 */
package com.jalvanor.qgy.ui.news;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.service.api.BaseRequest;

class CommentSubmitCallback implements BaseRequest.ResponseListener {
    final NewsDetailActivity activity;

    CommentSubmitCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The response is cast without a check, so the request must be built to return a
        // CommontResponseEntity.
        handleCommentResult((CommontResponseEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.removeProgressDialog();
        // Making the activity the click handler again means the next tap on send resubmits the
        // text still in the input.
        activity.mSendText.setTextColor(activity.getResources().getColor(R.color.red_color));
        activity.mSendText.setOnClickListener(activity);
    }

    public void handleCommentResult(CommontResponseEntity commontResponseEntity) {
        if(commontResponseEntity.getCode().equals("1")){
            activity.showToast(R.string.plcg, Toast.LENGTH_SHORT);
            activity.mInputEdit.setText("");
            activity.hideSoftKeyboard();
            activity.mSendText.setTextColor(activity.getResources().getColor(R.color.red_color));
            activity.mSendText.setOnClickListener(activity);
        } else if(commontResponseEntity.getCode().equals("1011")){
            // The input text is left as it was here, so it is still there after logging in again.
            LoginHelper.showOfflineLoginDialog((Activity) activity, (PreviewListener) null);
        }
        // Runs after either branch, so codes other than "1" and "1011" only close the progress
        // dialog.
        activity.removeProgressDialog();
    }
}
