/*
 * Fills SearchActivity's hot-search grid from the server. On code "1" it stores the returned
 * keywords on the activity and binds a new HotSearchAdapter over them; any other code shows the
 * server message. Network errors are ignored.
 */
package com.jalvanor.qgy.ui.search;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.HotSearchEntity;
import com.jalvanor.qgy.service.api.BaseRequest;

class HotSearchCallback implements BaseRequest.ResponseListener {
    final SearchActivity activity;

    HotSearchCallback(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleHotSearch((HotSearchEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    public void handleHotSearch(HotSearchEntity entity) {
        if ("1".equals(entity.getCode())) {
            // The activity's list is replaced here because SearchActivity.onItemClick reads the
            // tapped keyword from hotSearchKeywords by position.
            activity.hotSearchKeywords = entity.getData();
            activity.hotSearchAdapter = activity.new HotSearchAdapter(
                    activity.hotSearchKeywords, activity);
            activity.hotSearchGrid.setAdapter(activity.hotSearchAdapter);
        } else {
            activity.showToast(entity.getMessage(), Toast.LENGTH_SHORT);
        }
    }
}
