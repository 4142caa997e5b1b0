package com.jalvanor.qgy.ui.integral;

import android.widget.Toast;

import com.jalvanor.qgy.entity.IntegralRecordListEntity;
import com.jalvanor.qgy.service.request.BaseRequest;
import com.jalvanor.qgy.utils.DialogUtils;

class RecordListCallback implements BaseRequest.ResponseListener {
    final IntegralRecordListActivity activity;
    // "1" reloads the first page, "2" appends the next page
    final String loadMode;

    RecordListCallback(IntegralRecordListActivity activity, String loadMode) {
        this.activity = activity;
        this.loadMode = loadMode;
    }

    @Override
    public void onResponse(Object response) {
        handleRecordList((IntegralRecordListEntity) response);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // On a network error the empty view is shown whatever the mode, and pageNum and recordList
        // stay unchanged.
        DialogUtils.dismissDialog(activity.mLoadingDialog);
        activity.showEmptyView();
        activity.mPtrFrameLayout.refreshComplete();
    }

    public void handleRecordList(IntegralRecordListEntity entity) {
        if ("1".equals(entity.getCode())) {
            // Mode "1": a null or empty list shows the empty view without touching recordList or
            // the adapter. Otherwise the returned list becomes recordList and pageNum advances,
            // e.g. from 1 to 2.
            if ("1".equals(loadMode)) {
                if (entity.getData().getRecordList() == null) {
                    activity.showEmptyView();
                } else if (entity.getData().getRecordList().size() == 0) {
                    activity.showEmptyView();
                } else {
                    activity.recordList = entity.getData().getRecordList();
                    if (activity.recordList == null || activity.recordList.size() == 0) {
                        activity.showEmptyView();
                    }
                    // The adapter is an inner class of the activity, hence activity.new. It is
                    // given recordList, the same list that mode "2" appends to before
                    // notifyDataSetChanged.
                    activity.adapter = activity.new RecordListAdapter(activity.recordList, activity);
                    activity.pageNum++;
                    activity.mListView.setAdapter(activity.adapter);
                }
                activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
            } else if ("2".equals(loadMode)) {
                // Mode "2": an empty page calls loadMoreFinish(false, false) and keeps pageNum;
                // otherwise rows are appended and pageNum advances. This needs a prior mode "1"
                // load, so that recordList and adapter exist.
                if (entity.getData().getRecordList() == null || entity.getData().getRecordList().size() == 0) {
                    activity.mLoadMoreListViewContainer.loadMoreFinish(false, false);
                } else {
                    activity.recordList.addAll(entity.getData().getRecordList());
                    activity.adapter.notifyDataSetChanged();
                    activity.pageNum++;
                    activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                }
            }
        } else {
            activity.showToast(entity.getMessage(), Toast.LENGTH_SHORT);
        }
        // Runs for every reply code and mode, so the indicators close after any server reply.
        activity.mPtrFrameLayout.refreshComplete();
        DialogUtils.dismissDialog(activity.mLoadingDialog);
    }
}
