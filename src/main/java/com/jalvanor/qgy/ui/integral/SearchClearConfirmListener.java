package com.jalvanor.qgy.ui.integral;

import android.view.View;

import com.hx.create.SweetAlert.SweetAlertDialog;

class SearchClearConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    final IntegralSearchActivity activity;

    SearchClearConfirmListener(IntegralSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        activity.historyStore.clearHistory();
        activity.historyLayout.setVisibility(View.GONE);
        activity.historyView.setVisibility(View.GONE);
        // historyWords is emptied and the adapter notified, so the shown words match the cleared
        // store.
        activity.historyWords.clear();
        activity.historyAdapter.notifyDataSetChanged();
        sweetAlertDialog.cancel();
    }
}
