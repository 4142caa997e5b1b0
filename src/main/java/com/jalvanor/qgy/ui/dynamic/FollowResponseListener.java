/*
 * Applies a follow or unfollow reply to one fan row: on code "1" it sets isFriend from the action
 * and refreshes the fans adapter, and on other codes it shows the server message.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.entity.FansListEntity;
import com.jalvanor.qgy.service.api.BaseRequest;

class FollowResponseListener implements BaseRequest.ResponseListener {
    final FansListActivity activity;
    final String action;
    final FansListEntity.DataBean.RetListBean bean;

    FollowResponseListener(FansListActivity fansListActivity, String s, FansListEntity.DataBean.RetListBean retListBean) {
        activity = fansListActivity;
        action = s;
        bean = retListBean;
    }

    @Override
    public void onResponse(Object response) {
        handleFollowResponse((CommontResponseEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // A network failure only removes the progress dialog, so the row keeps its old follow
        // state.
        activity.removeProgressDialog();
    }

    public void handleFollowResponse(CommontResponseEntity response) {
        if (response.getCode().equals("1")) {
            // Action "1" yields isFriend 1, which FollowButtonClickListener maps to "2" on the
            // next tap; any other action yields 2, which maps back to "1".
            if ("1".equals(action)) {
                bean.setIsFriend(1);
            } else {
                bean.setIsFriend(2);
            }
            activity.fansAdapter.notifyDataSetChanged();
        } else {
            activity.showToast(response.getMessage(), Toast.LENGTH_SHORT);
        }
        // Runs after both branches, so a parsed reply always removes the progress dialog.
        activity.removeProgressDialog();
    }
}
