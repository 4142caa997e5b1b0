/*
 * Handles the server's answer to posting a comment from DynamicDetailActivity. On code "1" it
 * flags the comments as changed, reloads them with the sent text, clears the input, hides the
 * keyboard and shows a success toast. Code "-1" shows the server message and "1011" opens the
 * offline-login dialog. Whatever the outcome, including a network error, it restores the send
 * button's red colour and click listener and dismisses the progress dialog, so sending is possible
 * again.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.service.api.BaseRequest;

class CommentSendCallback implements BaseRequest.ResponseListener {
    final DynamicDetailActivity activity;
    final String content;

    CommentSendCallback(DynamicDetailActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request parses into CommontResponseEntity; any other response type
        // would throw ClassCastException.
        handleCommentResult((CommontResponseEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.removeProgressDialog();
        activity. mSendText.setTextColor(activity.getResources().getColor(R.color.red_color));
        activity. mSendText.setOnClickListener(activity);
    }

    public void handleCommentResult(CommontResponseEntity entity) {
        if(entity.getCode().equals("1")) {
            activity.mCommentChanged = true;
            activity. loadComments("1","", content);
            activity.mInputEdit.setText("");
            activity.hideSoftKeyboard();
            activity.showToast(activity.getString(R.string.plcg), Toast.LENGTH_SHORT);
        }
        else if(entity.getCode().equals("-1")) {
            activity.showToast(entity.getMessage(), Toast.LENGTH_SHORT);
        }
        else if(entity.getCode().equals("1011")){
            LoginHelper.showOfflineLoginDialog(activity, (PreviewListener) null);
        }
        // Runs for every code, including codes not matched above, so the send button is always
        // re-enabled after a reply.
        activity. mSendText.setTextColor(activity.getResources().getColor(R.color.red_color));
        activity. mSendText.setOnClickListener(activity);
        activity.removeProgressDialog();
    }
}
