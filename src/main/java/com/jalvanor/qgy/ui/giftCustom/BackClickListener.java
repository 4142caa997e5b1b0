/*
 * Sends the action bar's back tap to PersonCustomDetailActivity.gotoBack, which steps back through
 * the web history before it finishes the screen.
 */
package com.jalvanor.qgy.ui.giftCustom;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PersonCustomDetailActivity activity;

    BackClickListener(PersonCustomDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gotoBack();
    }
}
