/*
 * A long press on a conversation row opens a confirmation prompt, giving it one listener that only
 * dismisses and one that deletes the row at index i.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.view.View;
import android.widget.AdapterView;

import com.jalvanor.qgy.R;

class DynamicMessageItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final DynamicMessageActivity activity;

    DynamicMessageItemLongClickListener(DynamicMessageActivity dynamicMessageActivity) {
        activity = dynamicMessageActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
        // 弹出提示框
        activity.showPromptDialog(activity.getString(R.string.ts), activity.getString(R.string.sfschh), activity.getString(R.string.qr), activity.getString(R.string.cancel), new DismissDialogListener(DynamicMessageItemLongClickListener.this), new ConfirmDeleteConversationListener(this, i));
        // Returning true consumes the long press, so the ordinary item click that would open the
        // chat does not also fire.
        return true;
    }
}
