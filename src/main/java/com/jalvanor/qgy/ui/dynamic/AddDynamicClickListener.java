/*
 * Click listener that sends any click on its view to the add screen's publish step.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.view.View;

class AddDynamicClickListener implements View.OnClickListener {
    final AddDynamicActivity activity;

    AddDynamicClickListener(AddDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.publish();
    }
}
