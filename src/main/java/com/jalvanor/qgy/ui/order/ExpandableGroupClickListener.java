/*
 * Group click listener for OrderDetailActivity's expandable list. It always returns true, which
 * marks each group click as handled, so tapping a group neither expands nor collapses it.
 */
package com.jalvanor.qgy.ui.order;

import android.view.View;
import android.widget.ExpandableListView;

class ExpandableGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final OrderDetailActivity activity;
    ExpandableGroupClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
