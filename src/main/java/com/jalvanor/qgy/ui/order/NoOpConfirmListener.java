package com.jalvanor.qgy.ui.order;

import com.jalvanor.qgy.interfaces.camera.PreviewListener;

/**
 * Used where a PreviewListener is required but onChanged should do nothing.
 */
class NoOpConfirmListener implements PreviewListener {
    final ConfirmOrderSubmitActivity activity;
    NoOpConfirmListener(ConfirmOrderSubmitActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onChanged() {
    }
}
