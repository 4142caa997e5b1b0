/*
 * Drives an ExpandableListView for one order. Each group is a store with a header showing the
 * store name and the order-level status, and each child is one order detail whose buttons depend
 * on its detail status and coin flag. Views are recycled through holder objects kept in the view
 * tag, and their bind methods reset text, visibility and listeners each time. Small listener
 * classes reach back through the holders' outer reference to mActivity, order and currentDetail.
 * The coin-to-card path runs from the transfer button through a confirm dialog to a shared
 * callback that edits currentDetail and refreshes the list.
 */
package com.jalvanor.qgy.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.constant.OrderStatus;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.entity.OrderDetailList;
import com.jalvanor.qgy.entity.OrderList;
import com.jalvanor.qgy.entity.Packages;
import com.jalvanor.qgy.entity.StoreList;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrderExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Package-visible so the listener classes can start screens and build dialogs from it; bind
     * also uses it for colour lookups.
     */
    Activity mActivity;

    /**
     * Groups shown in the list; null until setOrderData runs, and getGroupCount reports 0 while it
     * is null or empty.
     */
    private List<StoreList> storeList;

    private LayoutInflater mInflater;
    /**
     * Order whose status drives every header label and child button style; bind reads it for each
     * row, so it must be set whenever storeList has groups.
     */
    OrderList order;
    /**
     * Holds the detail whose transfer button was tapped last; the coin-transfer callback updates
     * this object.
     */
    OrderDetailList currentDetail;

    public OrderExpandableAdapter(Activity activity) {
        this.mActivity = activity;
        this.mInflater = LayoutInflater.from(activity);
    }

    /**
     * Returns 0 for a null store, a null detail list or an empty list; a store with 3 details
     * gives 3, and groupPosition must lie within storeList.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        StoreList shop = storeList.get(groupPosition);
        if (shop != null && shop.getOrderDetailsList() != null && !shop.getOrderDetailsList().isEmpty()) {
            return shop.getOrderDetailsList().size();
        }
        return 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        StoreList shop = storeList.get(groupPosition);
        if (shop != null && shop.getOrderDetailsList() != null && !shop.getOrderDetailsList().isEmpty()) {
            return shop.getOrderDetailsList().get(childPosition);
        }
        return null;

    }

    /**
     * Ids are plain positions, and hasStableIds returns false, so the list does not keep ids
     * across data changes.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        OrderChildHolder holder;
        // Inflates and looks up views only for a new row; a recycled row gets its holder back from
        // the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.my_order_list_child_sub_item, null, false);
            holder = new OrderChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrderChildHolder) convertView.getTag();
        }
        // The framework asks only for positions below getChildrenCount, which is 0 when the
        // store's list is missing.
        OrderDetailList detail = storeList.get(groupPosition).getOrderDetailsList().get(childPosition);
        // bind has to overwrite every view state, because a recycled holder still shows whatever
        // its previous row set.
        holder.bind(groupPosition, childPosition, detail);
        return convertView;
    }

    @Override
    public int getGroupCount() {
        return (storeList != null && !storeList.isEmpty()) ? storeList.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return (storeList != null && !storeList.isEmpty()) ? storeList.get(groupPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        OrderGroupHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.my_order_list_child_item, null);
            holder = new OrderGroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrderGroupHolder) convertView.getTag();
        }
        // A clickable header view handles taps itself, keeping the list's own group click handling
        // from running; the store name has its own listener set in bind.
        convertView.setClickable(true);
        holder.bind(storeList.get(groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows react only through the listeners set in bind, not through list selection.
        return false;
    }

    /**
     * Sums getShopCartSamePackagesCount over every package of every store; stores with packages
     * counting 2 and 1, and then 3, give 6. A failure inside one store is caught, so that store
     * adds only what it had counted so far and the loop moves on.
     */
    public int getTotalPackageCount() {
        int totalCount = 0;
        int groupCount = getGroupCount();
        for (int groupPosition = 0; groupPosition < groupCount; ++groupPosition) {
            try {
                List<Packages> packages = storeList.get(groupPosition).getPackages();
                for (Packages p : packages) {
                    totalCount += p.getShopCartSamePackagesCount();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return totalCount;
    }

    /**
     * Replaces both the order and the groups, then redraws; the list is kept by reference, so
     * later changes to it show after the next notifyDataSetChanged.
     */
    public void setOrderData(OrderList orderList, List<StoreList> storeList) {
        this.order = orderList;
        this.storeList = storeList;
        this.notifyDataSetChanged();
    }

    /**
     * Keeps the header's two text views; outer exposes the adapter to StoreDetailClickListener.
     */
    final class OrderGroupHolder {
        final OrderExpandableAdapter outer = OrderExpandableAdapter.this;
        TextView storeNameText; // 店铺名称
        TextView statusText;    // 订单状态

        public OrderGroupHolder(View convertView) {
            this.storeNameText = (TextView) convertView.findViewById(R.id.store_name_tv);
            this.statusText = (TextView) convertView.findViewById(R.id.order_status_tv);
        }

        public void bind(final StoreList storeList) {
            this.storeNameText.setText(storeList.getStoreFullName() == null ? "" : storeList.getStoreFullName());
            // The label comes from the order, not the store, so every header shows the same
            // status; a status matching none of the three leaves the text from this view's last
            // bind.
            String orderStatus = order.getOrderStatus();
            if (OrderStatus.WAIT_PAYMENT.getType().equals(orderStatus)) {     // 等待付款
                this.statusText.setText(AppCommonUtils.getResString(R.string.dd_fk));
            } else if (OrderStatus.PAID.getType().equals(orderStatus)) {       //  已付款
                this.statusText.setText(AppCommonUtils.getResString(R.string.yfk));
            } else if (OrderStatus.TRADE_SUCCESS.getType().equals(orderStatus)) { // 交易成功
                this.statusText.setText(AppCommonUtils.getResString(R.string.jy_cg));
            }
            // A new listener each bind ties the tap to the store now shown, not the one the
            // recycled view first held.
            this.storeNameText.setOnClickListener(new StoreDetailClickListener(this, storeList));
        }
    }

    /**
     * Keeps a child row's views; bind shows or hides statusLayout, the three buttons and
     * statusText per detail status.
     */
    final class OrderChildHolder {
        final OrderExpandableAdapter outer = OrderExpandableAdapter.this;

        LinearLayout subLayout;
        ImageView icon;             // 图标
        TextView nameText;          // 名称
        TextView remarkText;        // 备注
        TextView countText;         // 数量
        TextView priceText;         // 单价

        LinearLayout statusLayout;
        Button button1;
        Button button2;
        Button button3;
        TextView statusText;

        ImageView divider;

        public OrderChildHolder(View view) {
            subLayout = (LinearLayout) view.findViewById(R.id.child_sub_layout);
            icon = (ImageView) view.findViewById(R.id.store_tc_iv);
            nameText = (TextView) view.findViewById(R.id.store_tc_name_tv);
            remarkText = (TextView) view.findViewById(R.id.store_tc_bz_tv);
            countText = (TextView) view.findViewById(R.id.store_tc_sl_tv);
            priceText = (TextView) view.findViewById(R.id.store_tcj_tv);

            statusLayout = (LinearLayout) view.findViewById(R.id.order_detail_status_layout);
            button1 = (Button) view.findViewById(R.id.order_detail_status_btn1);
            button2 = (Button) view.findViewById(R.id.order_detail_status_btn2);
            button3 = (Button) view.findViewById(R.id.order_detail_status_btn3);

            statusText = (TextView) view.findViewById(R.id.order_detail_status_tv);

            divider = (ImageView) view.findViewById(R.id.divider_iv);

        }

        public void bind(int groupPostion, int postion, OrderDetailList orderDetail) {
            // Hides the divider under a store's last child; with 3 children, position 2 gets none
            // and positions 0 and 1 keep it.
            if (postion == getChildrenCount(groupPostion) - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

            // String.valueOf turns a null status into "null", which matches none of the
            // OrderStatus types used below.
            final String orderStatus = String.valueOf(order.getOrderStatus());

            this.icon.setTag(orderDetail.getPackagesSmallUrl());
            ImageLoader.getInstance().displayImage(orderDetail.getPackagesSmallUrl(), this.icon);
            this.nameText.setText(orderDetail.getPackagesName() == null ? "" : orderDetail.getPackagesName());
            this.countText.setText("X " + orderDetail.getOrderDetailsBuyCount());
            this.priceText.setText("￥" + orderDetail.getPackagesPrice());

            // Every child opens the whole order's detail screen, not a screen for the single item.
            subLayout.setOnClickListener(new OpenOrderDetailListener(this));

            // Prefixing "" turns the coin count into text for both dialogs.
            final String gameCurrency = "" + orderDetail.getPackagesGameCurrency();//游戏币数量
            final String orderDetailsId = orderDetail.getOrderDetailsId();
            final String orderDetailsCode = orderDetail.getOrderDetailsCode();
            final String qrCodeKey = orderDetail.getQrCodeKey();

            final int orderDetailsStatus = orderDetail.getOrderDetailsStatus();//当前商品的订单状态
            // canStoreCoin 0 hides button3 and 1 shows it with the transfer listener; any other
            // value leaves button3 as the recycled view had it.
            if (orderDetail.getCanStoreCoin() == 0) {//0表示不可转会员卡，1表示可转会员卡
                button3.setVisibility(View.GONE);
            } else if (orderDetail.getCanStoreCoin() == 1) {
                button3.setVisibility(View.VISIBLE);
                button3.setText(AppCommonUtils.getResString(R.string.into_vip));
                button3.setOnClickListener(new IntoVipClickListener(this, orderDetail));
            }
            // Each case sets the views it uses; a status with no case, such as 7, keeps the
            // recycled view's last state.
            switch (orderDetailsStatus) {
                case 0:
                    // Status 0 hides the whole action row.
                    statusLayout.setVisibility(View.GONE);

                    break;
                case 1:
                    statusLayout.setVisibility(View.VISIBLE);
                    button1.setVisibility(View.GONE);
                    button2.setVisibility(View.VISIBLE);

                    statusText.setVisibility(View.GONE);

                    button2.setText(AppCommonUtils.getResString(R.string.tk));
                    // In a TRADE_SUCCESS order the refund button is greyed, loses its listener and
                    // stops taking taps; otherwise it is red and opens the refund screen.
                    if (OrderStatus.TRADE_SUCCESS.getType().equals(orderStatus)) {
                        button2.setTextColor(mActivity.getResources().getColor(R.color.font_gray_color));
                        button2.setBackgroundResource(R.drawable.round_corner_wireframe_btn_gray_bg);
                        button2.setOnClickListener(null);
                        button2.setClickable(false);
                    } else {
                        button2.setTextColor(mActivity.getResources().getColor(R.color.font_red_color));
                        button2.setBackgroundResource(R.drawable.round_corner_wireframe_btn_bg);
                        button2.setClickable(true);
                        button2.setOnClickListener(new ApplyRefundClickListener(this, orderDetailsId));
                    }
                    // Runs after the styling so a free item keeps its refund button hidden under
                    // any order status; only the exact string "0.0" counts, so "0" or "0.00" still
                    // shows it.
                    if (orderDetail.getPackagesPrice().equals("0.0")) {
                        button2.setVisibility(View.GONE);
                    } else {
                        button2.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    statusLayout.setVisibility(View.VISIBLE);
                    button1.setVisibility(View.GONE);
                    button2.setVisibility(View.GONE);

                    // Status 2 shows only a status text, with both buttons hidden.
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText(AppCommonUtils.getResString(R.string.ytk));

                    break;
                case 3:
                    statusLayout.setVisibility(View.VISIBLE);
                    // Status 3 shows the refund button (styled as in status 1) next to a button
                    // that opens either the code or the coin dialog.
                    button1.setVisibility(View.VISIBLE);
                    button2.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.GONE);

                    button1.setText(AppCommonUtils.getResString(R.string.tk));
                    if (OrderStatus.TRADE_SUCCESS.getType().equals(orderStatus)) {
                        button1.setTextColor(mActivity.getResources().getColor(R.color.font_gray_color));
                        button1.setBackgroundResource(R.drawable.round_corner_wireframe_btn_gray_bg);
                        button1.setClickable(false);
                        button1.setOnClickListener(null);
                    } else {
                        button1.setTextColor(mActivity.getResources().getColor(R.color.font_red_color));
                        button1.setBackgroundResource(R.drawable.round_corner_wireframe_btn_bg);
                        button1.setClickable(true);
                        button1.setOnClickListener(new ApplyRefundListener(this, orderDetailsId));
                    }

                    // The label depends on the order code only; the listener also checks the QR
                    // key when picking which dialog to open.
                    if (!TextUtils.isEmpty(orderDetailsCode)) {
                        button2.setText(AppCommonUtils.getResString(R.string.ck_dhm));
                    } else {
                        button2.setText(AppCommonUtils.getResString(R.string.ck_yxb));
                    }
                    button2.setOnClickListener(new CodeOrCoinClickListener(this, orderDetailsCode, qrCodeKey, gameCurrency));
                    // Same free-item rule as status 1, here applied to button1.
                    if (orderDetail.getPackagesPrice().equals("0.0")) {
                        button1.setVisibility(View.GONE);
                    } else {
                        button1.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    statusLayout.setVisibility(View.VISIBLE);
                    button1.setVisibility(View.GONE);
                    button2.setVisibility(View.GONE);

                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText(AppCommonUtils.getResString(R.string.fhz));

                    break;
                case 5:
                    // Without a QR key, the action row is hidden; with one, button1 becomes a grey
                    // label and button2 opens the code dialog.
                    if (!TextUtils.isEmpty(orderDetail.getQrCodeKey())) {
                        statusLayout.setVisibility(View.VISIBLE);
                        button1.setVisibility(View.VISIBLE);
                        button2.setVisibility(View.VISIBLE);
                        button2.setText(AppCommonUtils.getResString(R.string.ck_dhm));
                        button1.setText(AppCommonUtils.getResString(R.string.yqb));
                        button1.setTextColor(mActivity.getResources().getColor(R.color.font_gray_color));
                        button1.setBackgroundResource(R.drawable.round_corner_wireframe_btn_gray_bg);
                        // Clearing the listener keeps a recycled button1 that carried a status 3
                        // refund listener from acting on this row.
                        button1.setOnClickListener(null);
                        statusText.setVisibility(View.GONE);
                        button2.setOnClickListener(new CopyQrKeyListener(this, orderDetailsCode, qrCodeKey));
                    } else {
                        statusLayout.setVisibility(View.GONE);
                    }
                    break;
                case 6:
                    // Status 6 shows only a status text, with both buttons hidden.
                    statusLayout.setVisibility(View.VISIBLE);
                    button1.setVisibility(View.GONE);
                    button2.setVisibility(View.GONE);

                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText(AppCommonUtils.getResString(R.string.tkz));
                    break;
                case 8: // 游戏币转入会员卡成功
                    // The row stays visible with both buttons and the text hidden; button3 is
                    // already gone because the callback set canStoreCoin to 0.
                    statusLayout.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.GONE);
                    button1.setVisibility(View.GONE);
                    button2.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Shows a cancelable full-screen dialog with the coin count. The content view is set on the
     * window after show(), and the text and close icon are looked up only after setContentView,
     * since before it findViewById has nothing to search.
     */
    final void showGameCurrencyDialog(String gameCurrency) {
        Dialog dialog = new Dialog(mActivity, R.style.dialog);
        dialog.setCancelable(true);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_my_order_game_currency_view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView gameCurrencyTv = (TextView) window.findViewById(R.id.my_game_currency_tv);
        gameCurrencyTv.setText(gameCurrency);

        ImageView closeIv = (ImageView) window.findViewById(R.id.close_iv);
        closeIv.setOnClickListener(new DismissDialogListener(this, dialog));
    }

    //返回游戏币转入会员卡的回调
    BaseRequest.ResponseListener coinCallback = new CoinTransferCallback(this);

    /**
     * Builds the confirm prompt at 80% of AppState.screenWidth (720 px wide gives (int) 576.0 =
     * 576) with the coin count in red through Html.fromHtml. Cancel only closes the dialog;
     * confirm sends the request with coinCallback, one callback instance shared by every transfer,
     * which acts on whatever currentDetail holds when the reply arrives.
     */
    final void showTransferDialog(String gameCurrency, String orderDetailsId) {
        Dialog dialog = new Dialog(mActivity, R.style.dialog);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_prompt);
        window.setLayout((int) (AppState.screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView promptTv = (TextView) window.findViewById(R.id.prompt_tv);
        TextView promptTvTitle = (TextView) window.findViewById(R.id.prompt_tv_title);
        promptTvTitle.setText(AppCommonUtils.getResString(R.string.into_vip));
        promptTv.setText(Html.fromHtml("确定将此笔订单的<font color=red>" + gameCurrency + "</font>枚游戏币转入您的会员卡吗？"));
        TextView cancelTv = (TextView) window.findViewById(R.id.cancel_tv);
        TextView confirmTv = (TextView) window.findViewById(R.id.confirm_tv);
        cancelTv.setOnClickListener(new CancelDialogListener(this, dialog));
        confirmTv.setOnClickListener(new ConfirmTransferListener(this, orderDetailsId, dialog));
    }
}
