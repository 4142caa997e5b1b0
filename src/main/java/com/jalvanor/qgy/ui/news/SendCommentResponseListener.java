/*
 * Handles the result of posting a comment from NewsCommentListActivity. On code "1" it notifies
 * the replied-to user, resets the input and the reply target, re-enables the send button and
 * reloads the first page. On "1011" it shows the offline-login dialog. The progress dialog is
 * removed on every response and on error.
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

class SendCommentResponseListener implements BaseRequest.ResponseListener {

    final NewsCommentListActivity activity;

    SendCommentResponseListener(NewsCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((CommontResponseEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.removeProgressDialog();

        // A network error re-enables the send button that onClick disabled and keeps the typed
        // text.
        activity.mSendText.setTextColor(activity.getResources().getColor(R.color.red_color));
        activity.mSendText.setOnClickListener(activity);
    }

    public void handleResponse(CommontResponseEntity response) {
        if (response.getCode().equals("1")) {
            //发布留言成功！
            activity.showToast(R.string.plcg, Toast.LENGTH_SHORT);
            // notifyReplyUser must run before replyUserId is cleared below, because it needs the
            // reply target that those lines reset.
            if (!activity.replyUserId.equals("")) {
                activity.notifyReplyUser(activity.replyUserId);
            }
            activity.mInputEdit.setText("");
            activity.hideSoftKeyboard();
            activity.replyUserId = "";
            activity.mInputEdit.setHint(activity.getString(R.string.xpl));

            activity.mSendText.setTextColor(activity.getResources().getColor(R.color.red_color));
            activity.mSendText.setOnClickListener(activity);
            // Reloads the first page, which replaces the whole list through
            // CommentsResponseListener.
            activity.loadComments("", "1");
        } else if (response.getCode().equals("1011")) {
            LoginHelper.showOfflineLoginDialog((Activity) activity, (PreviewListener) null);
        }
        activity.removeProgressDialog();
    }
}
