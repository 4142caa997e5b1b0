/*
 * Opens the order detail screen for the whole order on a tap of any child row in its nested store
 * list, whichever group or child was tapped. It starts that screen for a result with request code
 * 0 from the adapter's activity and passes the order id as the orderId extra.
 */
package com.jalvanor.qgy.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.jalvanor.qgy.entity.OrderList;
import com.jalvanor.qgy.ui.order.OrderDetailActivity;

class OrderChildClickListener implements ExpandableListView.OnChildClickListener{

    final OrderListAdapter.OrderViewHolder viewHolder;
    final OrderList order;

    OrderChildClickListener(OrderListAdapter.OrderViewHolder viewHolder, OrderList order) {
        this.viewHolder = viewHolder;
        this.order = order;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Intent intent = new Intent(viewHolder.adapter.mActivity, OrderDetailActivity.class);
        intent.putExtra("orderId", order.getOrderId());
        viewHolder.adapter.mActivity.startActivityForResult(intent, 0);
        return false;
    }
}
