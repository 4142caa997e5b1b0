/*
 * Adapts the PreviewListener callback so that any onChanged notification finishes
 * ExchangeCodeListActivity, closing that screen.
 */
package com.jalvanor.qgy.ui.my;

import com.jalvanor.qgy.interfaces.camera.PreviewListener;

class ExchangeCodeCloseListener implements PreviewListener {
    final ExchangeCodeListActivity activity;

    ExchangeCodeCloseListener(ExchangeCodeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        this.activity.finish();
    }
}
