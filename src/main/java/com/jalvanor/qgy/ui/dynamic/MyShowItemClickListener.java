/*
 * Opens the detail screen for the tapped post by its status id, with "arg_show" and "2" as extra
 * arguments, for a result under request code 200.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.view.View;
import android.widget.AdapterView;

class MyShowItemClickListener implements AdapterView.OnItemClickListener {
    final MyShowActivity activity;

    MyShowItemClickListener(MyShowActivity myShowActivity) {
        activity = myShowActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The tapped index is stored on the activity before the detail screen starts.
        activity.pendingPosition = i;
        activity.startActivityForResult(DynamicDetailActivity.createIntentById(activity, activity.statusList.get(i).getStatusId(), "arg_show", "2"), 200);
    }
}
