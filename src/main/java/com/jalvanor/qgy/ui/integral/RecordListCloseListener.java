package com.jalvanor.qgy.ui.integral;

import android.view.View;

class RecordListCloseListener implements View.OnClickListener {
    final IntegralRecordListActivity activity;

    RecordListCloseListener(IntegralRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Close button on the record list. It finishes without setting a result.
        activity.finish();
    }
}
