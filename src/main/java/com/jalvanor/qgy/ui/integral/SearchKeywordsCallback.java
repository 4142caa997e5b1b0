package com.jalvanor.qgy.ui.integral;

import android.widget.Toast;

import com.jalvanor.qgy.entity.IntegralSearchEntity;
import com.jalvanor.qgy.service.request.BaseRequest;

class SearchKeywordsCallback implements BaseRequest.ResponseListener {
    final IntegralSearchActivity activity;

    SearchKeywordsCallback(IntegralSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleKeywords((IntegralSearchEntity) response);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

    }

    public void handleKeywords(IntegralSearchEntity entity) {
        // On code "1", the returned keyword list replaces hotWords and a new inner
        // HotSearchAdapter is built over it and attached. Any other code shows the server message
        // and keeps the old grid.
        if ("1".equals(entity.getCode())) {
            activity.hotWords = entity.getData().getKeywordList();
            activity.hotSearchAdapter = activity.new HotSearchAdapter(activity.hotWords, activity);
            activity.hotSearchGrid.setAdapter(activity.hotSearchAdapter);
        } else {
            activity.showToast(entity.getMessage(), Toast.LENGTH_SHORT);
        }
    }
}
