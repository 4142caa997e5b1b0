/*
 * Applies the reply to a like ("3") or share ("4") action on one post in MyShowActivity. Both
 * paths read the count from countView's text, add one, and write it back to the view and to
 * statusList at position so the two stay in step. Code "-1" shows the server message, "1011" opens
 * the offline-login dialog, any other code shows nothing, and the progress dialog is removed in
 * every case.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.app.Activity;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.service.api.BaseRequest;

class MyShowLikeResponseListener implements BaseRequest.ResponseListener {
    final MyShowActivity activity;
    final String action;
    final TextView countView;
    final int position;

    MyShowLikeResponseListener(MyShowActivity myShowActivity, String s, TextView textView, int i) {
        activity = myShowActivity;
        action = s;
        countView = textView;
        position = i;
    }

    @Override
    public void onResponse(Object response) {
        handleLikeResponse((CommontResponseEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.removeProgressDialog();
    }

    public void handleLikeResponse(CommontResponseEntity response) {
        if (response.getCode().equals("1")) {
            if ("3".equals(action)) {
                countView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_show_thumb1, 0, 0, 0);
                // The count is parsed from the label, so the text must be a plain integer; "12"
                // becomes 13, while non-numeric text throws NumberFormatException.
                int count = Integer.parseInt(countView.getText().toString()) + 1;
                countView.setText(count + "");
                activity.statusList.get(position).setStatusSupportNum(count);
                // Making the view unclickable and setting the support flag to 1 keeps a liked post
                // from being liked again.
                countView.setClickable(false);
                activity.statusList.get(position).setStatusSupportFlag(1);
            } else if ("4".equals(action)) {
                // A share only raises the count and leaves the view clickable, so each later share
                // is counted again.
                int count = Integer.parseInt(countView.getText().toString()) + 1;
                countView.setText(count + "");
                activity.statusList.get(position).setStatusShareNum(count);
            }
        } else if (response.getCode().equals("-1")) {
            activity.showToast(response.getMessage(), Toast.LENGTH_SHORT);
        } else if (response.getCode().equals("1011")) {
            LoginHelper.showOfflineLoginDialog((Activity) activity, (PreviewListener) null);
        }
        activity.removeProgressDialog();
    }
}
