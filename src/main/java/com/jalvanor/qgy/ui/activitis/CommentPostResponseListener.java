/*
 * Handles the reply to posting a comment from ActivitiesCommentListActivity. On success it shows a
 * toast and notifies the replied-to user when replyUserId is set. It then clears the input and the
 * reply target, re-enables the send view and reloads the first page of comments. Code "1011" opens
 * the offline login dialog. The progress dialog is removed after every reply, and after a network
 * error, which also re-enables sending.
 */
package com.jalvanor.qgy.ui.activitis;

import android.app.Activity;
import android.widget.Toast;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.service.api.BaseRequest;

class CommentPostResponseListener implements BaseRequest.ResponseListener {
    final ActivitiesCommentListActivity activity;

    CommentPostResponseListener(ActivitiesCommentListActivity activity) {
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
            // replyUserId is empty unless another user's comment was tapped, and it must be read
            // here before it is reset below.
            if (!this.activity.replyUserId.equals("")) {
                this.activity.sendCmdMessage(this.activity.replyUserId);
            }
            this.activity.mInputEdit.setText("");
            this.activity.hideSoftKeyboard();
            this.activity.replyUserId = "";
            this.activity.mInputEdit.setHint(this.activity.getString(R.string.xpl));
            this.activity.mSendText.setTextColor(this.activity.getResources().getColor(R.color.red_color));
            this.activity.mSendText.setOnClickListener(this.activity);
            // An empty id with load type "1" fetches the list from the start, replacing the
            // comments shown.
            this.activity.loadComments("", "1");
        } else if (response.getCode().equals("1011")) {
            LoginHelper.showOfflineLoginDialog((Activity) this.activity, (PreviewListener) null);
        }
        this.activity.removeProgressDialog();
    }
}
