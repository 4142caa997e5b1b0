package com.jalvanor.qgy.ui.integral;

class FiltrateRefreshTask implements Runnable {
    final IntegralFiltrateActivity activity;

    FiltrateRefreshTask(IntegralFiltrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pageNum = 1;
        activity.loadGoods("1");
    }
}
