package com.jalvanor.qgy.ui.integral;

class RecordListRefreshTask implements Runnable {
    final IntegralRecordListActivity activity;

    RecordListRefreshTask(IntegralRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Pull-to-refresh resets paging to page 1 before the mode "1" reload.
        activity.pageNum = 1;
        activity.loadRecords("1");
    }
}
