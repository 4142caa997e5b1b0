/*
 * Backs a list of orders, where each row embeds an ExpandableListView of the order's stores and
 * items. The activity fills it through setOrders and appendOrders, and getView reuses rows through
 * an OrderViewHolder kept in each view's tag. Binding builds a fresh OrderExpandableAdapter and
 * expands every group. It then fixes the nested list's height so all of its rows show inside the
 * outer row, and fills in the count and price. A pay button appears only for orders awaiting
 * payment. The pay button and nested child taps open payment or detail screens through listeners
 * that reach mActivity via the holder.
 */
package com.jalvanor.qgy.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.constant.OrderStatus;
import com.jalvanor.qgy.entity.OrderList;
import com.jalvanor.qgy.utils.AppCommonUtils;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {
    Activity mActivity;
    private List<OrderList> orders;
    private LayoutInflater mInflater;

    public OrderListAdapter(Activity activity) {
        this.mActivity = activity;
        this.mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        // Assumes setOrders has supplied a list; the list asks only for positions below getCount.
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so the same id refers to a different order after setOrders
        // replaces the list.
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        if (null == convertView) {
            // Inflated without a parent, so layout_ attributes on the row's root are not applied;
            // the lint warning for this is suppressed above.
            convertView = mInflater.inflate(R.layout.my_order_list_group_item,
                    null, false);
            holder = new OrderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        holder.bind(orders.get(position));
        return convertView;
    }

    class OrderViewHolder {

        // Owning adapter, used by the click listeners
        final OrderListAdapter adapter = OrderListAdapter.this;

        ExpandableListView storeListView;
        TextView countView;
        TextView priceView;
        TextView timeView;
        Button statusButton;
        LinearLayout statusLayout;

        public OrderViewHolder(View rootView) {
            storeListView = (ExpandableListView) rootView.findViewById(R.id.my_order_exlistview);

            countView = (TextView) rootView.findViewById(R.id.order_count_iv);

            priceView = (TextView) rootView.findViewById(R.id.order_pricer_iv);
            timeView = (TextView) rootView.findViewById(R.id.order_surplus_time_tv);
            statusButton = (Button) rootView.findViewById(R.id.order_status_btn);
            statusLayout = (LinearLayout) rootView.findViewById(R.id.order_status_layout);
        }

        public void bind(final OrderList order) {
            // A new nested adapter is built on every bind because the holder's ExpandableListView
            // is reused for different orders.
            OrderExpandableAdapter adapter = new OrderExpandableAdapter(mActivity);
            adapter.setOrderData(order, order.getStoreList());
            storeListView.setAdapter(adapter);
            // The nested list lives inside an outer list row, so its height is fixed to its full
            // content rather than left to scroll on its own.
            adjustListHeight(storeListView, adapter);
            // Only the first item of the first store supplies the count, so a non-empty store list
            // assumes that store has at least one detail entry.
            if (order.getStoreList().size() > 0) {
                countView.setText(String.valueOf(order.getStoreList().get(0).getOrderDetailsList().get(0).getOrderDetailsBuyCount()));
            }
            priceView.setText(order.getOrderTotalPrice());

            // The status is turned into a string to compare with the string type codes that
            // OrderStatus exposes.
            String status = String.valueOf(order.getOrderStatus());
            // Only an unpaid order shows the status area, with a remaining-time hint and a pay
            // button; every other status hides that area on this reused row.
            if (OrderStatus.WAIT_PAYMENT.getType().equals(status)) {//待付款
                statusLayout.setVisibility(View.VISIBLE);
                timeView.setText(AppCommonUtils.getResString(R.string.qz_sy_xhn_fk));
                statusButton.setText(AppCommonUtils.getResString(R.string.lj_fk));
                statusButton.setClickable(true);
                statusButton.setOnClickListener(new OrderPayClickListener(this, order));
            } else if (OrderStatus.PAID.getType().equals(status)) {//已付款
                statusLayout.setVisibility(View.GONE);
            } else if (OrderStatus.TRADE_SUCCESS.getType().equals(status)){//交易成功
                statusLayout.setVisibility(View.GONE);
            } else {//其他
                statusLayout.setVisibility(View.GONE);
            }

            // A new child listener per bind ties nested taps to the order now shown in this reused
            // row.
            storeListView.setOnChildClickListener(new OrderChildClickListener(this, order));
        }
    }

    /***
     * 动态设置listview的高度
     *
     * @param listView
     */
    private void adjustListHeight(ExpandableListView listView, OrderExpandableAdapter adapter) {
        // Removing the indicator and expanding every group makes the nested list show all stores
        // and their items at once, which the height sum below depends on.
        listView.setGroupIndicator(null);
        listView.setChildDivider(ContextCompat
                .getDrawable(mActivity, R.drawable.line));
        int groupCount = adapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            listView.expandGroup(i);
        }

        // ExpandableListView.getAdapter returns a flat ListAdapter over the visible group and
        // child rows, so after expansion the loop counts and measures every row.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // 固定列表高度
        int totalHeight = 0;
        // Each flattened row is built fresh and measured with unspecified size (0, 0), so the loop
        // sums the rows' natural heights.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        // One divider is added between each pair of rows; for example, 3 rows of 60 px with a 1 px
        // divider give 180 + 1 * 2 = 182 px.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // Setting the params makes the nested list lay out again at the new fixed height.
        listView.setLayoutParams(params);
    }

    /**
     * Replaces the backing list by reference; appendOrders later adds into this same list.
     */
    public void setOrders(List<OrderList> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * Requires setOrders to have supplied a list that supports addAll.
     */
    public void appendOrders(List<OrderList> orders) {
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }
}
