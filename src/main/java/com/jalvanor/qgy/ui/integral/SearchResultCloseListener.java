package com.jalvanor.qgy.ui.integral;

import android.app.Activity;
import android.view.View;

class SearchResultCloseListener implements View.OnClickListener {
    final IntegralSearchResultActivity activity;

    SearchResultCloseListener(IntegralSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // RESULT_OK is set before finishing, so the calling screen receives it when this screen
        // closes.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
