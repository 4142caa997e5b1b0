/*
 * Handles long presses on AddDynamicActivity's image grid. Only an item whose type is 0 opens the
 * delete-image dialog and consumes the press. Every other item returns false, so the press is not
 * consumed.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.view.View;
import android.widget.AdapterView;

class AddDynamicLongClickListener implements AdapterView.OnItemLongClickListener {
    final AddDynamicActivity activity;

    AddDynamicLongClickListener(AddDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        boolean b;
        if (activity.imageAdapter.getItemAt(position).getType() == 0) {
            activity.showDeleteImageDialog(position);
            b = true;
        } else {
            b = false;
        }
        return b;
    }
}
