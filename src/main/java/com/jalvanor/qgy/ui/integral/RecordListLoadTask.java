package com.jalvanor.qgy.ui.integral;

class RecordListLoadTask implements Runnable {
    final IntegralRecordListActivity activity;

    RecordListLoadTask(IntegralRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Load-more leaves pageNum as is. The callback advances it only after a non-empty page.
        activity.loadRecords("2");
    }
}
