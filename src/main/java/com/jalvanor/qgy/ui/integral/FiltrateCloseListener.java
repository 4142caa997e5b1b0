package com.jalvanor.qgy.ui.integral;

import android.view.View;

/**
 * Close button on the filter screen. It finishes without setting a result.
 */
class FiltrateCloseListener implements View.OnClickListener {
    final IntegralFiltrateActivity activity;

    FiltrateCloseListener(IntegralFiltrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
