/*
 * Takes the ticket record reply for RecordActivity and shows either the list or the empty layout.
 * The loading dialog is dismissed on every outcome, a network error included.
 */
package com.jalvanor.qgy.ui.my.card;

import android.app.Dialog;
import android.view.View;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.RecordListEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.DialogUtils;

class RecordResponseListener implements BaseRequest.ResponseListener {
    final RecordActivity activity;

    final Dialog loadingDialog;

    RecordResponseListener(RecordActivity activity, Dialog dialog) {
        this.activity = activity;
        this.loadingDialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        handleRecordList((RecordListEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DialogUtils.dismissDialog(loadingDialog);
    }

    public void handleRecordList(RecordListEntity entity) {
        // Only a null list selects the empty layout. An empty list still shows mListView, with no
        // rows.
        if (entity.getData().getTicketRecordList() == null) {
            activity.mListView.setVisibility(View.GONE);
            activity.mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            activity.mListView.setVisibility(View.VISIBLE);
            activity.mEmptyLayout.setVisibility(View.GONE);
            // A new adapter is built for each reply and stored on the activity, replacing any
            // earlier one. activity.new is needed because RecordListAdapter is an inner class tied
            // to its RecordActivity.
            activity.adapter = activity.new RecordListAdapter(entity.getData().getTicketRecordList(), activity);
            activity.mListView.setAdapter(activity.adapter);
        }
        DialogUtils.dismissDialog(loadingDialog);
    }
}
