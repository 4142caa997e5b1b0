/*
 * Confirms clearing the search history. It deletes the stored history through the DAO, hides the
 * history header and list, empties the in-memory keyword list and refreshes the adapter, then
 * closes the dialog.
 */
package com.jalvanor.qgy.ui.search;

import android.view.View;

import com.hx.create.SweetAlert.SweetAlertDialog;

class ClearHistoryClickListener implements SweetAlertDialog.OnSweetClickListener {
    final SearchActivity activity;

    ClearHistoryClickListener(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        activity.historyStore.clearSearchHistory();
        activity.historyLayout.setVisibility(View.GONE);
        activity.historyView.setVisibility(View.GONE);
        activity.historyKeywords.clear();
        activity.historyAdapter.notifyDataSetChanged();
        sDialog.cancel();
    }
}
