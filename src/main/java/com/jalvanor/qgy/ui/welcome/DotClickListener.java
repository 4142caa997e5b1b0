/*
 * Dot click handler that reads the page index stored in the dot's tag, switches the pager to that
 * page and moves the selected dot.
 */
package com.jalvanor.qgy.ui.welcome;

import android.view.View;

class DotClickListener implements View.OnClickListener {
    final GuideActivity activity;

    DotClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int position = ((Integer) view.getTag()).intValue();
        this.activity.setPage(position);
        this.activity.updateDots(position);
    }
}
