package com.jalvanor.qgy.ui.dynamic;

import android.view.View;
import android.widget.AdapterView;

class UserPageItemClickListener implements AdapterView.OnItemClickListener {
    final UserPageActivity activity;

    UserPageItemClickListener(UserPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Opens the detail of the status whose thumbnail was tapped. The result comes back under
        // request code 68.
        activity.startActivityForResult(
                DynamicDetailActivity.createIntentById(
                        activity,
                        activity.imageStatusIds.get(i),
                        "arg_list", "2"), 68);
    }
}
