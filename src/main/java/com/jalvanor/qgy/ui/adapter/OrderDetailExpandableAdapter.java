/*
 * Drives the expandable list of the order detail screen. setData stores the order and its stores,
 * getGroupView and getChildView recycle row views through the two holder classes, and each bind
 * attaches fresh click listeners to the row. A detail row's own status decides which buttons it
 * shows, and the order status decides whether refund is greyed out. The dialogs for showing a coin
 * amount and for confirming a transfer are built here, and every transfer request reports to the
 * one coinCallback.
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
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.constant.OrderStatus;
import com.jalvanor.qgy.entity.OrderDetailList;
import com.jalvanor.qgy.entity.OrderList;
import com.jalvanor.qgy.entity.Packages;
import com.jalvanor.qgy.entity.StoreList;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Two-level list for one order. Each group is a StoreList and each child is one OrderDetailList of
 * that store. The data arrives only through setData; until then storeList is null and
 * getGroupCount returns 0.
 */
public class OrderDetailExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Built once from the activity and used for both the group and the child layouts.
     */
    private LayoutInflater mInflater;
    /**
     * Package-private so the listener classes can reach it. It is the context for dialogs, strings
     * and colors, and it starts the store detail screen.
     */
    Activity mActivity;
    /**
     * Held by reference from setData, not copied, and null until setData is called.
     */
    private List<StoreList> storeList;
    /**
     * Read on every child bind for the order status, with no null check there.
     */
    private OrderList orderInfo;
    /**
     * This holds the detail whose transfer dialog was opened last. CoinIntoCardCallback edits this
     * object after a successful coin transfer.
     */
    OrderDetailList currentDetail;

    /**
     * Keeps only the activity and an inflater. The list stays empty until setData is called.
     */
    public OrderDetailExpandableAdapter(Activity activity) {
        mActivity = activity;
        mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions. hasStableIds returns false, so the list does not keep them
        // across data changes.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Unlike getGroupCount, this assumes storeList is set. A null store, or a null or empty
        // detail list, counts as zero children.
        StoreList store = storeList.get(groupPosition);
        return (store == null || store.getOrderDetailsList() == null || store.getOrderDetailsList().isEmpty() ? 0 : store
                .getOrderDetailsList().size());
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        StoreList store = storeList.get(groupPosition);
        // Returns null instead of throwing when the store has no details. An out-of-range
        // childPosition on a non-empty list still throws.
        return (store == null || store.getOrderDetailsList() == null || store.getOrderDetailsList().isEmpty() ? null : store
                .getOrderDetailsList().get(childPosition));
    }

    /**
     * The ExpandableListView asks only for child positions below getChildrenCount, which is 0 for
     * a null store or detail list. So the unguarded lookup below never meets those nulls.
     */
    @Override
    public View getChildView(final int groupPos, final int childPos, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        OrderDetailViewHolder holder;
        // A new view gets a fresh holder stored in its tag, and a recycled view reuses its holder.
        // Because of that, bind must reset every state it sets.
        if (convertView == null) {
            // Inflated without a parent, so the layout params of the XML root are not applied.
            convertView = mInflater.inflate(R.layout.my_order_list_child_sub_item, null, false);
            holder = new OrderDetailViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrderDetailViewHolder) convertView.getTag();
        }
        // Local to this bind; currentDetail is set only when a transfer dialog is opened.
        OrderDetailList detail = storeList.get(groupPos).getOrderDetailsList()
                .get(childPos);
        holder.bind(groupPos, childPos, detail);
        return convertView;
    }

    /**
     * 获取组数量
     */
    @Override
    public int getGroupCount() {
        // A null list counts as zero groups, which keeps the list empty before setData.
        return storeList == null ? 0 : storeList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null before setData. A position out of range still throws.
        return storeList == null ? null : storeList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPos, boolean isExpanded, View convertView, ViewGroup parent) {
        StoreViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.submit_order_list_group_item, null);
            holder = new StoreViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StoreViewHolder) convertView.getTag();
        }
        // A clickable row consumes its own touches, so the ExpandableListView does not receive the
        // group click that would expand or collapse it.
        convertView.setClickable(true);
        // bind reads the store's name at once, so the list must not hold a null store at this
        // position.
        holder.bind(storeList.get(groupPos));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are never selectable; taps are handled by the listeners set in
        // OrderDetailViewHolder.bind.
        return false;
    }

    /**
     * 统计所有分组中套餐的数量总和
     */
    public Double getTotalPackageCount() {
        // Adds getShopCartSamePackagesCount of every package in every store. For example, one
        // store holding counts 2 and 3 and another holding 1 give 6, returned as 6.0. The sum uses
        // each store's packages list, not the order details the rows show.
        int totalCount = 0;
        int groupCount = getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            // An exception in one store, such as a null packages list, skips the rest of that
            // store and moves on to the next; counts already added stay. Before setData the loop
            // does not run and the result is 0.0.
            try {
                List<Packages> packages = storeList.get(i).getPackages();
                for (Packages pack : packages) {
                    totalCount += pack.getShopCartSamePackagesCount();
                }
            } catch (Exception e) {
            }
        }
        return Double.valueOf(totalCount);
    }

    /**
     * Both values are replaced by reference. orderInfo must be non-null before any child is bound,
     * because bind reads its status.
     */
    public void setData(OrderList orderInfo, List<StoreList> storeList) {
        this.orderInfo = orderInfo;
        this.storeList = storeList;
        // Makes the list rebuild its group and child views from the new data.
        notifyDataSetChanged();
    }

    /**
     * Binds the store name header of a group.
     */
    final class StoreViewHolder {

        // 外部适配器，供点击监听器使用
        final OrderDetailExpandableAdapter adapter = OrderDetailExpandableAdapter.this;
        TextView storeNameView;

        public StoreViewHolder(View view) {
            storeNameView = (TextView) view.findViewById(R.id.store_name_tv);
        }

        public void bind(final StoreList store) {
            // A null name shows as empty text rather than the word null.
            String storeName = store.getStoreFullName();
            storeNameView.setText(storeName == null ? "" : storeName);
            // A new listener is made on each bind with the store of this position, so a recycled
            // view opens the right store.
            storeNameView.setOnClickListener(new OrderDetailStoreClickListener(this, store));
        }
    }

    /**
     * Binds one order detail row: image, name, count, price, and the buttons that depend on the
     * detail status.
     */
    final class OrderDetailViewHolder {
        // 外部适配器，供点击监听器使用
        final OrderDetailExpandableAdapter adapter = OrderDetailExpandableAdapter.this;
        /**
         * Tapping anywhere on the row opens the package details.
         */
        LinearLayout subLayout;
        ImageView iconView; //图标
        TextView nameView; //商品名字
        TextView remarkView; //备注信息
        TextView quantityView; //购买数量
        TextView priceView; //价格
        LinearLayout statusLayout; //状态
        Button firstButton;
        Button secondButton;
        Button thirdButton;
        TextView statusView;
        ImageView dividerView; // 底部分隔线

        public OrderDetailViewHolder(View view) {
            subLayout = (LinearLayout) view.findViewById(R.id.child_sub_layout);
            iconView = (ImageView) view.findViewById(R.id.store_tc_iv);
            nameView = (TextView) view.findViewById(R.id.store_tc_name_tv);
            remarkView = (TextView) view.findViewById(R.id.store_tc_bz_tv);
            quantityView = (TextView) view.findViewById(R.id.store_tc_sl_tv);
            priceView = (TextView) view.findViewById(R.id.store_tcj_tv);
            statusLayout = (LinearLayout) view.findViewById(R.id.order_detail_status_layout);
            firstButton = (Button) view.findViewById(R.id.order_detail_status_btn1);
            secondButton = (Button) view.findViewById(R.id.order_detail_status_btn2);
            thirdButton = (Button) view.findViewById(R.id.order_detail_status_btn3);
            statusView = (TextView) view.findViewById(R.id.order_detail_status_tv);
            dividerView = (ImageView) view.findViewById(R.id.divider_iv);
        }

        /**
         * Runs on every getChildView call. Listeners are created anew each time, so they capture
         * this row's ids and not those of a detail the recycled view showed before.
         */
        public void bind(final int groupPos, final int childPos, final OrderDetailList orderDetailList) {
            // The divider is hidden only under the last child of the group.
            if (childPos == getChildrenCount(groupPos) - 1) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
            iconView.setTag(orderDetailList.getPackagesSmallUrl());
            ImageLoader.getInstance().displayImage(orderDetailList.getPackagesSmallUrl(), iconView);
            String name = orderDetailList.getPackagesName();
            nameView.setText(name == null ? "" : name);
            // For a buy count of 2 this reads "X 2".
            quantityView.setText("X " + orderDetailList.getOrderDetailsBuyCount());
            // Price text is the raw getPackagesPrice value followed by the currency string.
            priceView.setText(orderDetailList.getPackagesPrice() + mActivity.getString(R.string.red_package_yuan));
            // The row's store, passed to the package detail listener together with the package id.
            final StoreList store = storeList.get(groupPos);
            // Order-level status as a String, compared below with
            // OrderStatus.TRADE_SUCCESS.getType().
            final String orderPaymentStatus = String.valueOf(orderInfo.getOrderStatus());
            final String packagesId = orderDetailList.getPackagesId();
            subLayout.setOnClickListener(new PackageDetailClickListener(this, store, packagesId));
            // Concatenating with an empty string gives the coin amount as text for the dialogs and
            // the voucher listeners.
            final String gameCurrency = orderDetailList.getPackagesGameCurrency() + "";
            final String orderDetailsId = orderDetailList.getOrderDetailsId();
            final String orderDetailsCode = orderDetailList.getOrderDetailsCode();
            final String qrCodeKey = orderDetailList.getQrCodeKey();
            // A getCanStoreCoin value other than 0 or 1 leaves thirdButton as the recycled view
            // left it.
            if (orderDetailList.getCanStoreCoin() == 0) {
                thirdButton.setVisibility(View.GONE);
            } else if (orderDetailList.getCanStoreCoin() == 1) {
                thirdButton.setVisibility(View.VISIBLE);
                thirdButton.setText(AppCommonUtils.getResString(R.string.into_vip));
                // 兑换游戏币弹框
                thirdButton.setOnClickListener(new GameCurrencyClickListener(this, orderDetailList));
            }
            // 状态显示
            switch (orderDetailList.getOrderDetailsStatus()) {
                // Each case sets the visibility of the parts it uses. A status not listed, such as
                // 7 or anything above 8, changes nothing and keeps what the recycled view showed.
                case 0:
                    statusLayout.setVisibility(View.GONE);
                    break;
                // Status 1 shows only the refund button, in the second slot.
                case 1:
                    statusLayout.setVisibility(View.VISIBLE);
                    firstButton.setVisibility(View.GONE);
                    secondButton.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    secondButton.setText(AppCommonUtils.getResString(R.string.tk));
                    // On a TRADE_SUCCESS order the refund button is greyed out and its listener
                    // removed. Otherwise it opens the refund screen.
                    if ((OrderStatus.TRADE_SUCCESS.getType()).equals(orderPaymentStatus)) {
                        secondButton.setTextColor(mActivity.getResources().getColor(R.color.font_gray_color));
                        secondButton.setBackgroundResource(R.drawable.round_corner_wireframe_btn_gray_bg);
                        secondButton.setClickable(false);
                        secondButton.setOnClickListener(null);
                    } else {
                        secondButton.setTextColor(mActivity.getResources().getColor(R.color.font_red_color));
                        secondButton.setBackgroundResource(R.drawable.round_corner_wireframe_btn_bg);
                        secondButton.setClickable(true);
                        // 退款
                        secondButton.setOnClickListener(new RefundClickListener(this, orderDetailsId));
                    }
                    // This is an exact string match. A price reading "0.0" hides the refund
                    // button, while "0" or "0.00" would not.
                    if (orderDetailList.getPackagesPrice().equals("0.0")) {
                        // This runs after the VISIBLE set above, so a "0.0" price overrides it.
                        secondButton.setVisibility(View.GONE);
                    } else {
                        secondButton.setVisibility(View.VISIBLE);
                    }
                    break;
                // Statuses 2, 4, 6 and 8 hide both buttons and show only a status text, each taken
                // from its own string resource.
                case 2:
                    statusLayout.setVisibility(View.VISIBLE);
                    firstButton.setVisibility(View.GONE);
                    secondButton.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText(AppCommonUtils.getResString(R.string.ytk));
                    break;
                // Status 3 puts refund in the first slot, using RefundClickListener2, and a code
                // or coin viewer in the second slot.
                case 3:
                    statusLayout.setVisibility(View.VISIBLE);
                    firstButton.setVisibility(View.VISIBLE);
                    secondButton.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    firstButton.setText(AppCommonUtils.getResString(R.string.tk));
                    if (OrderStatus.TRADE_SUCCESS.getType().equals(orderPaymentStatus)) {
                        firstButton.setTextColor(mActivity.getResources().getColor(R.color.font_gray_color));
                        firstButton.setBackgroundResource(R.drawable.round_corner_wireframe_btn_gray_bg);
                        firstButton.setClickable(false);
                        firstButton.setOnClickListener(null);
                    } else {
                        firstButton.setTextColor(mActivity.getResources().getColor(R.color.font_red_color));
                        firstButton.setBackgroundResource(R.drawable.round_corner_wireframe_btn_bg);
                        firstButton.setClickable(true);
                        firstButton.setOnClickListener(new RefundClickListener2(this, orderDetailsId));
                    }
                    // The label depends only on the code being present. The listener itself checks
                    // both the code and qrCodeKey.
                    if (!TextUtils.isEmpty(orderDetailsCode)) {
                        secondButton.setText(AppCommonUtils.getResString(R.string.ck_dhm));
                    } else {
                        secondButton.setText(AppCommonUtils.getResString(R.string.ck_yxb));
                    }
                    secondButton.setOnClickListener(new VoucherCodeClickListener(this, orderDetailsCode
                            , qrCodeKey, gameCurrency));
                    // The same exact "0.0" match hides the refund button, which is the first
                    // button here; the second button stays visible.
                    if (orderDetailList.getPackagesPrice().equals("0.0")) {
                        firstButton.setVisibility(View.GONE);
                    } else {
                        firstButton.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    statusLayout.setVisibility(View.VISIBLE);
                    firstButton.setVisibility(View.GONE);
                    secondButton.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText(AppCommonUtils.getResString(R.string.fhz));
                    break;
                case 5:
                    // Status 5 shows the first button as a plain label without a listener.
                    statusLayout.setVisibility(View.VISIBLE);
                    firstButton.setVisibility(View.VISIBLE);
                    secondButton.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    firstButton.setText(AppCommonUtils.getResString(R.string.yqb));
                    firstButton.setTextColor(mActivity.getResources().getColor(R.color.font_gray_color));
                    firstButton.setBackgroundResource(R.drawable.round_corner_wireframe_btn_gray_bg);
                    firstButton.setClickable(false);
                    firstButton.setOnClickListener(null);
                    // Here the label is always the code one, whatever orderDetailsCode holds, and
                    // the listener is VoucherCodeClickListener2.
                    secondButton.setText(AppCommonUtils.getResString(R.string.ck_dhm));
                    secondButton.setOnClickListener(new VoucherCodeClickListener2(this, orderDetailsCode
                            , qrCodeKey, gameCurrency));
                    break;
                case 6:
                    statusLayout.setVisibility(View.VISIBLE);
                    firstButton.setVisibility(View.GONE);
                    secondButton.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText(AppCommonUtils.getResString(R.string.tkz));
                    break;
                case 8:
                    statusLayout.setVisibility(View.VISIBLE);
                    firstButton.setVisibility(View.GONE);
                    secondButton.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText(AppCommonUtils.getResString(R.string.order_yck));
                    break;
            }
        }
    }

    /**
     * The dialog is shown first, then its window gets the layout and the views are looked up in
     * that window. Back or an outside tap cancels it, and the close icon dismisses it.
     */
    final void showGameCurrencyDialog(String gameCurrency) {
        final Dialog dialog = new Dialog(mActivity, R.style.dialog);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_my_order_game_currency_view);
        // The dialog fills the screen in both directions.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView gameCurrencyTV = (TextView) window.findViewById(R.id.my_game_currency_tv);
        gameCurrencyTV.setText(gameCurrency);
        ImageView closeIV = (ImageView) window.findViewById(R.id.close_iv);
        closeIV.setOnClickListener(new OrderDetailDismissListener(this, dialog));
    }

    /**
     * One callback is shared by every coin-to-card request sent from this adapter.
     */
    BaseRequest.ResponseListener coinCallback = new CoinIntoCardCallback(this);

    /**
     * Confirmation dialog shown before moving a detail's game coins to the member card. Its width
     * is 80% of AppState.screenWidth, e.g. 1080 gives 864 px; its height wraps the content.
     */
    final void showTransferDialog(String gameCurrency, final String orderDetailsId) {
        final Dialog dialog = new Dialog(mActivity, R.style.dialog);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_prompt);
        window.setLayout((int) (AppState.screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView promptTv = (TextView) window.findViewById(R.id.prompt_tv);
        TextView promptTitle = (TextView) window.findViewById(R.id.prompt_tv_title);
        promptTitle.setText(AppCommonUtils.getResString(R.string.into_vip));
        // The amount is inserted into HTML and shown in red.
        promptTv.setText(Html.fromHtml("确定将此笔订单的<font color=red>" + gameCurrency + "</font>枚游戏币转入您的会员卡吗？"));
        TextView cancel = (TextView) window.findViewById(R.id.cancel_tv);
        TextView confirm = (TextView) window.findViewById(R.id.confirm_tv);
        // Confirm goes through OrderDetailConfirmTransferListener, which sends the request and
        // dismisses this dialog. Cancel is given the same dialog.
        cancel.setOnClickListener(new CloseDialogListener(this, dialog));
        confirm.setOnClickListener(new OrderDetailConfirmTransferListener(this, orderDetailsId, dialog));
    }


}
