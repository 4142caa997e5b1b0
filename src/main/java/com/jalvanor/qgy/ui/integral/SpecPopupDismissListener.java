/*
 * Resets the spec popup when it closes: it re-enables the buy button, clears the spec text, sets
 * the count back to 1 and empties selectedNames. selectedUuids is not cleared here.
 */
package com.jalvanor.qgy.ui.integral;

import android.widget.PopupWindow;

import com.jalvanor.qgy.R;

class SpecPopupDismissListener implements PopupWindow.OnDismissListener {
    private final IntegralDetailActivity activity;

    SpecPopupDismissListener(IntegralDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.sureBuyView.setEnabled(true);
        this.activity.sureBuyView.setBackgroundResource(R.color.tv_border);

        this.activity.propertyTextView.setText("");
        this.activity.popupCountView.setText("1");
        this.activity.selectedNames.clear();
        this.activity.pageIndex = 1;
    }
}
