/*
 * Forwards a tap on a row of a DirPopupWindow's folder list to its DirSelectListener, passing the
 * ImageFloder at that position. If no listener is set, the tap is ignored.
 */
package com.jalvanor.imagepicker.widget.gallery;

import android.view.View;
import android.widget.AdapterView;

class DirItemClickListener implements AdapterView.OnItemClickListener {
    private final DirPopupWindow owner;

    DirItemClickListener(DirPopupWindow owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (owner.listener != null) {
            owner.listener.onDirSelected(owner.items.get(position));
        }
    }
}
