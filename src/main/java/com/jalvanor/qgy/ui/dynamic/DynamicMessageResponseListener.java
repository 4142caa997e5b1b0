/*
 * Handles the reply to DynamicMessageActivity's notices request. Code "1" either shows the empty
 * state or stores the data and binds a new NoticeAdapter to the list view, "1011" opens the
 * offline-login dialog, and any other code shows the server message as a toast.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.entity.DynamicMessageEntity;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.service.api.BaseRequest;

class DynamicMessageResponseListener implements BaseRequest.ResponseListener {
    final DynamicMessageActivity activity;

    DynamicMessageResponseListener(DynamicMessageActivity dynamicMessageActivity) {
        activity = dynamicMessageActivity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast relies on the request parsing into DynamicMessageEntity; any other type throws
        // ClassCastException.
        handleDynamicMessages((DynamicMessageEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // On a network failure only the progress dialog is removed, leaving the current list as it
        // was.
        activity.removeProgressDialog();
    }

    public void handleDynamicMessages(DynamicMessageEntity response) {
        if (response.getCode().equals("1")) {
            // A null data list and an empty one both lead to the empty state, and in that case
            // notices and the adapter are left unchanged.
            if (response.getData() == null || response.getData().size() == 0) {
                activity.showEmptyState();
            } else {
                activity.notices = response.getData();
                activity.noticeAdapter = activity.new NoticeAdapter(activity.notices, activity);
                activity.mListView.setAdapter(activity.noticeAdapter);
            }
        } else if ("1011".equals(response.getCode())) {
            LoginHelper.showOfflineLoginDialog((Activity) activity, (PreviewListener) null);
        } else {
            activity.showToast(response.getMessage(), Toast.LENGTH_SHORT);
        }
        // Runs after all three code branches, so every parsed reply removes the progress dialog.
        activity.removeProgressDialog();
    }
}
