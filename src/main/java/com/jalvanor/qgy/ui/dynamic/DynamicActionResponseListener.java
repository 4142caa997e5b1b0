/*
 * Handles the server's answer to an action on a status in the detail screen, branching on the
 * action type given at construction. On code "1", type "2" returns RESULT_OK, broadcasts the
 * deletion and closes the screen; "3" raises the praise count; "1" shows a success toast; "4"
 * raises the share count. Code "-1" shows the server message and "1011" opens the offline login
 * dialog.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.service.api.BaseRequest;

class DynamicActionResponseListener implements BaseRequest.ResponseListener {
    final DynamicDetailActivity activity;

    final String actionType;

    DynamicActionResponseListener(DynamicDetailActivity activity, String actionType) {
        this.activity = activity;
        this.actionType = actionType;
    }

    @Override
    public void onResponse(Object response) {
        handleActionResult((CommontResponseEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A network error only hides the progress dialog; the settings dialog stays open.
        activity.removeProgressDialog();
    }

    public void handleActionResult(CommontResponseEntity entity) {
        if (entity.getCode().equals("1")) {
            if ("2".equals(actionType)) {
                activity.setResult(Activity.RESULT_OK);
                activity.sendDeleteBroadcast(activity.mStatusBean.getStatusId());
                activity.finish();
            } else if ("3".equals(actionType)) {
                activity.mPraiseCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_show_thumb1,
                        0, 0, 0);
                // The new count is read back from the label's text, e.g. "12" becomes 13, so the
                // label must hold a plain integer or parseInt throws.
                int likePos = Integer.parseInt(activity.mPraiseCountText.getText().toString()) + 1;
                activity.mPraiseCountText.setText(likePos + "");
                // Disabling clicks means the praise label can't start a second praise from this
                // screen.
                activity.mPraiseCountText.setClickable(false);
                activity.sendPraiseNumBroadcast(activity.mFrom, activity.mStatusBean.getStatusId(), likePos);
            } else if ("1".equals(actionType)) {
                activity.showToast(activity.getString(R.string.jbcg), Toast.LENGTH_SHORT);
            } else if ("4".equals(actionType)) {
                activity.mShareCountText.setText((Integer.parseInt(activity.mShareCountText.getText().toString()) + 1) + "");
            }
        } else if (entity.getCode().equals("-1")) {
            activity.showToast(entity.getMessage(), Toast.LENGTH_SHORT);
        } else if (entity.getCode().equals("1011")) {
            LoginHelper.showOfflineLoginDialog((Activity) activity, (PreviewListener) null);
        }
        // Every parsed response, whatever its code, ends by closing the settings dialog and the
        // progress dialog.
        activity.mSettingDialog.dismiss();
        activity.removeProgressDialog();
    }
}
