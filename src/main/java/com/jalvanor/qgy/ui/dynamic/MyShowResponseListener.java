/*
 * Handles the reply to MyShowActivity's post load. An empty requestType means the first load,
 * which stores the user info, shows the post count, replaces statusList and binds a new
 * StatusAdapter. Any other requestType appends a page and sets firstLoad, which
 * MyShowScrollListener reads to decide whether another page may be requested. On the first load
 * and on codes "-1" and "1011", message 1 is posted to dataHandler after one second.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.entity.GetMyShowEntity;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.DialogUtils;

class MyShowResponseListener implements BaseRequest.ResponseListener {
    final MyShowActivity activity;
    /**
     * An empty string marks the first load, while MyShowScrollListener passes "all" for later
     * pages.
     */
    final String requestType;

    MyShowResponseListener(MyShowActivity myShowActivity, String s) {
        activity = myShowActivity;
        requestType = s;
    }

    @Override
    public void onResponse(Object response) {
        handleMyShowResponse((GetMyShowEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // A network failure dismisses the loading dialog at once rather than through the delayed
        // message.
        DialogUtils.dismissDialog(activity.mLoadingDialog);
    }

    public void handleMyShowResponse(GetMyShowEntity response) {
        if (response.getCode().equals("1")) {
            if ("".equals(requestType)) {
                activity.userInfo = response.getData().getUserInfo();
                activity.bindUserInfo();
                // The status size is shown followed by the R.string.t text, so a size of 5 shows 5
                // and then that text.
                activity.mCommentCount.setText(response.getData().getStatusSize() + activity.getString(R.string.t));
                activity.statusList = response.getData().getStatusList();
                activity.adapter = activity.new StatusAdapter(activity.statusList, activity);
                activity.mListView.setAdapter(activity.adapter);
                activity.dataHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                // An empty page leaves firstLoad false, so further scrolling stops requesting
                // pages; a non-empty page sets it again.
                if (response.getData().getStatusList().size() == 0) {
                    activity.firstLoad = false;
                } else {
                    activity.statusList.addAll(response.getData().getStatusList());
                    activity.adapter.notifyDataSetChanged();
                    activity.firstLoad = true;
                }
            }
        } else if ("-1".equals(response.getCode())) {
            activity.showToast(response.getMessage(), Toast.LENGTH_SHORT);
            activity.dataHandler.sendEmptyMessageDelayed(1, 1000);
        } else if ("1011".equals(response.getCode())) {
            LoginHelper.showOfflineLoginDialog((Activity) activity, (PreviewListener) null);
            activity.dataHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }
}
