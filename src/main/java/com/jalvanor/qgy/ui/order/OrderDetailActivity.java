/*
 * Shows the detail screen of one order. initData reads orderId and from out of the intent extras
 * and, when a token and network are present, shows a loading dialog and requests the order's
 * vouchers; loadOrderDetail queries the order itself through orderDetailCallback. refreshOrderInfo
 * renders the orderList field into the status, price, user, customer-service and goods views, and
 * starts a countdown only for an order awaiting payment. setRedPackageList fills the coupon list,
 * and both expandable lists are fully expanded and given a fixed height equal to the sum of their
 * rows. A single onClick handles the page buttons and the views inside the cancel-order and
 * gift-coupon dialogs, and a broadcast receiver is replaced on every onResume and released in
 * onDestroy.
 */
package com.jalvanor.qgy.ui.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.account.ShareManager;
import com.jalvanor.qgy.constant.OrderStatus;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.entity.CategoryEntity;
import com.jalvanor.qgy.entity.OrderList;
import com.jalvanor.qgy.entity.ShareInfo;
import com.jalvanor.qgy.entity.StoreList;
import com.jalvanor.qgy.http.ApiRequests;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.OrderApi;
import com.jalvanor.qgy.ui.adapter.OrderDetailExpandableAdapter;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.my.CouponActivity;
import com.jalvanor.qgy.ui.my.entity.CouponDetailEntity;
import com.jalvanor.qgy.ui.order.adapter.CouponGroupAdapter;
import com.jalvanor.qgy.ui.webview.NewH5WebViewActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.CountdownHelper;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.List;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 根布局，用来展示分享弹出框
     */
    private FrameLayout layoutRoot;
    /**
     * 剩余支付时间
     */
    private LinearLayout surplusTimeLayout;
    /**
     * 剩余小时
     */
    private TextView surplusHourTv;
    /**
     * 剩余分钟
     */
    private TextView surplusMinuteTv;
    /**
     * 剩余秒
     */
    private TextView surplusSecondTv;
    /**
     * 订单状态
     */
    private TextView orderStatusTv;
    /**
     * 订单总价单位
     */
    private TextView orderTotalPriceUnitTv;
    /**
     * 订单价格
     */
    private TextView orderTotalPriceTv;
    /**
     * 用户头像
     */
    private ImageView headPortraitIv;
    /**
     * 用户电话号码
     */
    private TextView phoneNumTv;
    /**
     * 商品总价
     */
    private TextView packagesTotalPriceTv;
    /**
     * 红包使用情况
     */
    private TextView redPackageTv;
    private TextView couponTv;
    /**
     * 实付款
     */
    private TextView totalPriceTv;
    /**
     * 合计 提示文字
     */
    private TextView totalPriceUnitTv;
    /**
     * 客服QQ布局
     */
    private LinearLayout customerServiceQqLayout;
    /**
     * 客服电话布局
     */
    private LinearLayout customerServiceTelLayout;
    /**
     * 客服QQ
     */
    private TextView customerServiceQqTv;
    /**
     * 订单ID
     */
    private TextView orderIdTv;
    /**
     * 订单创建时间
     */
    private TextView orderCreateTimeTv;
    /**
     * 商品列表
     */
    private ExpandableListView orderListView;
    /**
     * 积分声明
     */
    private TextView integralTv;
    /**
     * 是否取消付款取消订单布局
     */
    private LinearLayout cancelOrderPaymentLayout;
    /**
     * 取消订单
     */
    private Button cancelOrderBtn;
    /**
     * 立即付款
     */
    private Button immediatePaymentBtn;
    /**
     * 红包分享
     */
    private Button shareRedPackageBtn;
    /**
     * 优惠券列表
     */
    private ExpandableListView redPackageListView;

    /**
     * 订单Id
     */
    String orderId;
    /**
     * 取消订单弹出框
     */
    private AlertDialog cancelOrderDialog;
    /**
     * Dialog that lists the coupons given with the order. showGiveCouponDialog builds a new one
     * each time, and onClick handles its tv_gocoupon and iv_coupon_close views.
     */
    private AlertDialog couponDialog;
    /**
     * Read from preferences in refreshOrderInfo and appended as the uuid parameter of the shared
     * red-package link.
     */
    private String userUuid;

    /**
     * Boxed total parsed from the order's price string in each status branch of refreshOrderInfo.
     * The immediate-payment click unboxes it for putFloat, so refreshOrderInfo has to set it
     * before that click.
     */
    private Float orderTotalPrice;
    /**
     * 列表适配器
     */
    private CouponGroupAdapter redPackageAdapter;

    private TextView totalCoinUnitTv;
    /**
     * Set in refreshOrderInfo, for every status, to the order's total coins followed by the coin
     * suffix.
     */
    private TextView totalCoinTv;
    /**
     * Extra from the intent. The value "orderpay", combined with a vocFlag of 1 on the order,
     * makes refreshOrderInfo fetch the coupons given with the order.
     */
    private String from;
    /**
     * Loaded order. refreshOrderInfo, refreshGoodsList and the share click all read it without a
     * null check, so it has to be assigned before any of them runs.
     */
    OrderList orderList;
    ImageView pagLineIv;
    boolean hasShownCoupon = false;  //优惠券是否已经展示
    /**
     * Share result listener handed to the share popup and to Tencent.onActivityResultData, so a QQ
     * share result that returns through onActivityResult reaches this same listener.
     */
    private IUiListener iuiListener = new ShareListener(this);
    /**
     * Created and shown in initData just before the voucher request starts.
     */
    Dialog mLoadingDialog;
    /**
     * Passed together with orderList to the goods adapter in refreshGoodsList.
     */
    List<StoreList> storeList;

    /**
     * Receiver that is currently registered. It is kept so registerBroadcast can unregister it
     * before creating a new one, and so onDestroy can release it.
     */
    protected BroadcastReceiver mReceiver;

    /**
     * Binds every view field to the layout and gives the coupon list an empty CouponGroupAdapter,
     * which setRedPackageList later replaces.
     */
    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_order_detail);
        layoutRoot = (FrameLayout) findViewById(R.id.order_detail_layout);
        orderListView = (ExpandableListView) findViewById(R.id.order_detail_listview);
        redPackageListView = (ExpandableListView) findViewById(R.id.order_detail_red_pag);
        redPackageAdapter = new CouponGroupAdapter(this);
        redPackageListView.setAdapter(redPackageAdapter);
        surplusTimeLayout = (LinearLayout) findViewById(R.id.order_surplus_time_layout);
        surplusHourTv = (TextView) findViewById(R.id.order_surplus_time_hour_tv);
        surplusMinuteTv = (TextView) findViewById(R.id.order_surplus_time_minute_tv);
        surplusSecondTv = (TextView) findViewById(R.id.order_surplus_time_second_tv);
        orderStatusTv = (TextView) findViewById(R.id.order_status_tv);
        orderTotalPriceUnitTv = (TextView) findViewById(R.id.order_total_price_unit_tv);
        orderTotalPriceTv = (TextView) findViewById(R.id.order_total_price_tv);
        headPortraitIv = (ImageView) findViewById(R.id.head_portrait_iv);
        phoneNumTv = (TextView) findViewById(R.id.phone_num_tv);
        packagesTotalPriceTv = (TextView) findViewById(R.id.packages_total_price_tv);
        redPackageTv = (TextView) findViewById(R.id.red_package_tv);
        couponTv = (TextView) findViewById(R.id.coupon_tv);
        totalPriceUnitTv = (TextView) findViewById(R.id.total_price_unit_tv);
        totalPriceTv = (TextView) findViewById(R.id.total_price_tv);
        customerServiceQqLayout = (LinearLayout) findViewById(R.id.customer_service_qq_layout);
        customerServiceTelLayout = (LinearLayout) findViewById(R.id.customer_service_tel_layout);
        customerServiceQqTv = (TextView) findViewById(R.id.customer_service_qq_tv);
        orderIdTv = (TextView) findViewById(R.id.order_id_tv);
        orderCreateTimeTv = (TextView) findViewById(R.id.order_create_time_tv);
        integralTv = (TextView) findViewById(R.id.integral_tv);
        cancelOrderPaymentLayout = (LinearLayout) findViewById(R.id.cancel_order_payment_layout);
        cancelOrderBtn = (Button) findViewById(R.id.cancel_order_btn);
        immediatePaymentBtn = (Button) findViewById(R.id.immediate_payment_btn);
        shareRedPackageBtn = (Button) findViewById(R.id.share_red_package_btn);
        pagLineIv = (ImageView) findViewById(R.id.iv_pag_line);
        totalCoinTv = (TextView) findViewById(R.id.total_coin_tv);
        totalCoinUnitTv = (TextView) findViewById(R.id.total_coin_unit_tv);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Either value is null when its key is absent from the extras; from later decides
            // whether the given-coupon query runs.
            orderId = intent.getExtras().getString("orderId");
            from = intent.getExtras().getString("from");
            final String token = AppPreferences.getInstance().getToken(MyApplication.instance);
            // Without a login token nothing is loaded and no loading dialog appears.
            if (TextUtils.isEmpty(token)) {
                return;
            }
            if (NetworkUtils.isNetworkAvailable(MyApplication.instance)) {
                // An empty orderId skips the request without any toast.
                if (!TextUtils.isEmpty(orderId)) {
                    mLoadingDialog = DialogUtils.showLoadingDialog(this);
                    mLoadingDialog.show();
                    // Only the vouchers request starts here; the order itself is queried through
                    // loadOrderDetail.
                    ApiRequests.getAllOrderVouchers(orderId, new CategoryCallback(this));
                }
            } else {
                AppCommonUtils
                        .showToast(getString(R.string.my_net_connect));
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is repeated on each resume, and registerBroadcast drops the previous
        // receiver first.
        registerBroadcast();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands activity results to the Tencent SDK so that QQ share outcomes are delivered to
        // iuiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
    }


    /**
     * Renders orderList into the views. The three status branches differ only in icon, status
     * text, whether the countdown starts and whether the cancel/payment layout shows. An order
     * with any other status gets only the common parts: customer-service id, user phone and
     * portrait, total coins, goods list and share button.
     */
    public void refreshOrderInfo() {
        // 从支付页进入且订单使用新版领券时，查询赠送的优惠券
        if (from != null && from.equals("orderpay")
                && orderList.getVocFlag() == 1) {
            fetchGiveCoupons();
        }
        // Picks one customer-service QQ id from AppConfig.ID_LIST at the index returned by
        // AppCommonUtils.randomInt(3). The QQ layout click opens a chat with this same text.
        customerServiceQqTv
                .setText(AppConfig.ID_LIST[AppCommonUtils.randomInt(3)]);
        userUuid = AppPreferences.getInstance().getUserId(
                MyApplication.instance);
        String userPhone = AppPreferences.getInstance().getUserPhone(MyApplication.instance);
        phoneNumTv.setText(userPhone);
        int headPortraitIndex = AppPreferences.getInstance().getUserHeadPortraitIndex(
                MyApplication.instance);
        String headurl = AppPreferences.getInstance().getUserHeadPortrait(MyApplication.instance);
        if (!TextUtils.isEmpty(headurl)) {
            if (headurl.startsWith("http://")) { // 网络图片

                ImageLoader.getInstance().displayImage(headurl,headPortraitIv);
            }
        } else {
            // With no URL, the bitmap is cleared. The background then shows the built-in portrait
            // at the saved index, or the default portrait when the index is negative.
            headPortraitIv.setImageBitmap(null);
            if (headPortraitIndex >= 0) {
                headPortraitIv.setBackgroundResource(AppConfig.HEAD_PORTRAIT_HIGH_RES[headPortraitIndex]);
            } else {
                headPortraitIv.setBackgroundResource(R.drawable.personal_head);
            }
        }
        // The count is concatenated as is, so a count of 12 shows as 12枚币.
        totalCoinTv.setText(orderList.getTotalCoins() + "枚币");
        if (OrderStatus.WAIT_PAYMENT.getType().equals(
                orderList.getOrderStatus())) {
            // The bounds have to be set, because setCompoundDrawables, unlike the intrinsic-bounds
            // variant, draws nothing for a drawable whose bounds are empty.
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.personal_portrait_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            orderStatusTv.setCompoundDrawables(drawable, null, null, null);
            orderStatusTv.setText(getString(R.string.dd_fk));
            orderTotalPriceUnitTv.setVisibility(View.VISIBLE);
            // Counts down from the order's remaining time into the hour, minute and second views,
            // and reports through countdownHandler.
            final CountdownHelper countdownHelper = new CountdownHelper(orderList
                    .getOrderLeftTime(), surplusTimeLayout,
                    surplusHourTv, surplusMinuteTv, surplusSecondTv,
                    countdownHandler);
            countdownHelper.start();
            // parseFloat throws if the total string is null or not a number; the same parse is
            // repeated in each status branch.
            orderTotalPrice = Float.parseFloat(orderList.getOrderTotalPrice());
            // Type 0 shows a discount: the goods total is rebuilt as paid total plus coupon sum,
            // so a total of 90 with a sum of 10 shows goods 100 and paid 90. Type 1 shows coins
            // given, and goods and paid totals are equal. Any other type only sets the label to 无
            // and leaves both price texts as they were.
            if (orderList.getCouponType() == 0) {
                redPackageTv.setText("优惠" + orderList.getCouponSum()+ getString(R.string.red_package_yuan));
                orderTotalPriceTv.setText(AppState.priceFormat
                        .format(orderTotalPrice) + getString(R.string.red_package_yuan));
                packagesTotalPriceTv.setText(AppState.priceFormat
                        .format(orderTotalPrice + orderList.getCouponSum()) + getString(R.string.red_package_yuan));
            } else if (orderList.getCouponType() == 1) {
                orderTotalPriceTv.setText(AppState.priceFormat
                        .format(orderTotalPrice) + getString(R.string.red_package_yuan));
                packagesTotalPriceTv.setText(AppState.priceFormat
                        .format(orderTotalPrice) + getString(R.string.red_package_yuan));
                redPackageTv.setText("赠送" + orderList.getGiveCoins() + "枚币");
            } else {
                redPackageTv.setText("无");
            }
            // In every coupon case, the amount paid shown is the parsed order total itself.
            totalPriceUnitTv.setVisibility(View.VISIBLE);
            totalPriceTv.setText(AppState.priceFormat.format(orderTotalPrice) + getString(R.string.red_package_yuan));
            // The id shown comes from the intent, not from orderList.
            orderIdTv.setText(orderId == null ? "" : orderId);
            orderCreateTimeTv
                    .setText(orderList.getOrderCreateTime() == null ? ""
                            : orderList.getOrderCreateTime());
            // Only an order awaiting payment shows the cancel and pay buttons.
            cancelOrderPaymentLayout.setVisibility(View.VISIBLE);
        } else if (OrderStatus.PAID.getType().equals(
                orderList.getOrderStatus())) {
            // Same rendering as the unpaid branch, but with no countdown and with the
            // cancel/payment layout hidden.
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.personal_yfk_cion);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            orderStatusTv.setCompoundDrawables(drawable, null, null, null);
            orderStatusTv.setText(getString(R.string.yfk));
            orderTotalPriceUnitTv.setVisibility(View.VISIBLE);
            orderTotalPrice = Float.parseFloat(orderList.getOrderTotalPrice());
            if (orderList.getCouponType() == 0) {
                redPackageTv.setText("优惠" + orderList.getCouponSum() + getString(R.string.red_package_yuan));
                orderTotalPriceTv.setText(AppState.priceFormat
                        .format(orderTotalPrice) + getString(R.string.red_package_yuan));
                packagesTotalPriceTv.setText(AppState.priceFormat
                        .format(orderTotalPrice + orderList.getCouponSum()) + getString(R.string.red_package_yuan));
            } else if (orderList.getCouponType() == 1) {
                orderTotalPriceTv.setText(AppState.priceFormat
                        .format(orderTotalPrice) + getString(R.string.red_package_yuan));
                packagesTotalPriceTv.setText(AppState.priceFormat
                        .format(orderTotalPrice) + getString(R.string.red_package_yuan));
                redPackageTv.setText("赠送" + orderList.getGiveCoins() + "枚币");
            } else {
                redPackageTv.setText("无");
            }
            totalPriceUnitTv.setVisibility(View.VISIBLE);
            totalPriceTv.setText(AppState.priceFormat.format(orderTotalPrice) + getString(R.string.red_package_yuan));
            orderIdTv.setText(orderId == null ? "" : orderId);
            orderCreateTimeTv
                    .setText(orderList.getOrderCreateTime() == null ? ""
                            : orderList.getOrderCreateTime());
            cancelOrderPaymentLayout.setVisibility(View.GONE);
        } else if (OrderStatus.TRADE_SUCCESS.getType().equals(
                orderList.getOrderStatus())) {
            // The visibility set here is set again by the share URL check at the end of the
            // method.
            String url = orderList.getShareUrl();
            if (!TextUtils.isEmpty(url)) {
                shareRedPackageBtn.setVisibility(View.VISIBLE);
            }
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.personal_jywc_cion);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            orderStatusTv.setCompoundDrawables(drawable, null, null, null);
            orderStatusTv.setText(getString(R.string.jy_cg));
            orderTotalPriceUnitTv.setVisibility(View.VISIBLE);
            orderTotalPrice = Float.parseFloat(orderList.getOrderTotalPrice());
            if (orderList.getCouponType() == 0) {
                redPackageTv.setText("优惠" + orderList.getCouponSum()+ getString(R.string.red_package_yuan));
                orderTotalPriceTv.setText(AppState.priceFormat
                        .format(orderTotalPrice) + getString(R.string.red_package_yuan));
                packagesTotalPriceTv.setText(AppState.priceFormat
                        .format(orderTotalPrice + orderList.getCouponSum()) + getString(R.string.red_package_yuan));
            } else if (orderList.getCouponType() == 1) {
                orderTotalPriceTv.setText(AppState.priceFormat
                        .format(orderTotalPrice) + getString(R.string.red_package_yuan));
                packagesTotalPriceTv.setText(AppState.priceFormat
                        .format(orderTotalPrice) + getString(R.string.red_package_yuan));
                redPackageTv.setText("赠送" + orderList.getGiveCoins() + "枚币");
            } else {
                redPackageTv.setText("无");
            }
            totalPriceUnitTv.setVisibility(View.VISIBLE);
            totalPriceTv.setText(AppState.priceFormat.format(orderTotalPrice) + getString(R.string.red_package_yuan));
            orderIdTv.setText(orderId == null ? "" : orderId);
            orderCreateTimeTv
                    .setText(orderList.getOrderCreateTime() == null ? ""
                            : orderList.getOrderCreateTime());
            cancelOrderPaymentLayout.setVisibility(View.GONE);
        }
        // The goods list is rebuilt for every status, including statuses that no branch handles.
        refreshGoodsList();
        // This check has the final say on the share button for every status: the button is visible
        // exactly when the order has a non-empty share URL.
        if (!TextUtils.isEmpty(orderList.getShareUrl())) {
            shareRedPackageBtn.setVisibility(View.VISIBLE);
        } else {
            shareRedPackageBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Queries the order by orderId once both the token and the id are non-empty. The result goes
     * to orderDetailCallback, and the method is package-visible so other classes in this package
     * can trigger a reload.
     */
    final void loadOrderDetail() {
        final String token = AppPreferences.getInstance().getToken(MyApplication.instance);
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(orderId)) {
            return;
        }
        OrderApi.queryOrder(orderId, orderDetailCallback);
    }

    /**
     * 查询订单赠送的优惠券
     */
    private void fetchGiveCoupons() {
        ApiRequests.getOrderVouchers(orderId, new OrderVoucherCallback(this));
    }

    /**
     * Created with the activity, so the same listener instance serves every loadOrderDetail call.
     */
    BaseRequest.ResponseListener orderDetailCallback = new OrderDetailLoadCallback(this);
    /**
     * 刷新商品列表
     */
    private void refreshGoodsList() {
        // A new adapter is built on each call so that it holds the current orderList and
        // storeList.
        OrderDetailExpandableAdapter orderExpandableAdapter2 = new OrderDetailExpandableAdapter(
                this);
        orderExpandableAdapter2.setData(orderList, storeList);
        orderListView.setAdapter(orderExpandableAdapter2);
        // Removing the group indicator hides the expand arrow, and expanding every group shows all
        // goods without any tapping.
        orderListView.setGroupIndicator(null);
        orderListView.setChildDivider(ContextCompat.getDrawable(this, R.drawable.line));
        int groupCount = orderExpandableAdapter2.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            orderListView.expandGroup(i);
        }
        // ExpandableListView.getAdapter returns the flattened adapter, so its count covers group
        // headers plus the expanded children.
        ListAdapter listAdapter = orderListView.getAdapter();
        if (listAdapter != null) {
            int allHeight = 0;
            int size = listAdapter.getCount();
            for (int position = 0; position < size; position++) {
                // Each row is created without a recycled view and measured with unspecified specs
                // (0, 0) to get its natural height.
                View listItem = listAdapter.getView(position, null,
                        orderListView);
                listItem.measure(0, 0);
                allHeight = allHeight + listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = orderListView.getLayoutParams();
            // The height is the sum of row heights plus one divider between each pair of rows. For
            // example, rows of 100, 80 and 80 px with a 2 px divider give 260 + 2 × 2 = 264. With
            // zero rows, the result is the negative of one divider height.
            params.height = allHeight
                    + (orderListView.getDividerHeight() * (listAdapter
                    .getCount() - 1));
            orderListView.setLayoutParams(params);
        }
    }

    /**
     * 红包列表
     */
    final void setRedPackageList(List<CategoryEntity.CategoryList> groupData) {
        redPackageAdapter = new CouponGroupAdapter(this);
        redPackageAdapter.setData(groupData);
        redPackageListView.setAdapter(redPackageAdapter);
        redPackageListView.setGroupIndicator(null);
        redPackageListView.setDividerHeight(0);
        redPackageListView.setChildDivider(ContextCompat.getDrawable(this, R.drawable.line));
        int groupCount = redPackageAdapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            redPackageListView.expandGroup(i);
        }
        ListAdapter listAdapter = redPackageListView.getAdapter();
        if (listAdapter != null) {
            int allHeight = 0;
            int size = listAdapter.getCount();
            for (int position = 0; position < size; position++) {
                View listItem = listAdapter.getView(position, null,
                        redPackageListView);
                listItem.measure(0, 0);
                allHeight = allHeight + listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = redPackageListView.getLayoutParams();
            params.height = allHeight
                    + (redPackageListView.getDividerHeight() * (listAdapter
                    .getCount() - 1));
            redPackageListView.setLayoutParams(params);
        }
    }

    /**
     * Group clicks on the coupon list go to an ExpandableGroupClickListener that holds this
     * activity; every other view here routes to onClick.
     */
    @Override
    protected void setListener() {
        customerServiceQqLayout.setOnClickListener(this);
        customerServiceTelLayout.setOnClickListener(this);
        integralTv.setOnClickListener(this);
        cancelOrderBtn.setOnClickListener(this);
        immediatePaymentBtn.setOnClickListener(this);
        shareRedPackageBtn.setOnClickListener(this);
        redPackageListView
                .setOnGroupClickListener(new ExpandableGroupClickListener(this));
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(getString(R.string.dd_xq));
    }

    /**
     * One handler serves the page views and the views inside both dialogs, telling them apart by
     * view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.customer_service_qq_layout:    // 客服qq
                AppCommonUtils.openQqChat(this, customerServiceQqTv
                        .getText().toString());
                break;
            case R.id.customer_service_tel_layout:    // 客服电话
                AppCommonUtils.dialPhone(this, getString(R.string.kf_dh));
                break;
            // In the cancel dialog, the view with id cancel is the one that cancels the order. It
            // dismisses the dialog and, if a token is still stored, sends the cancel request to
            // cancelOrderCallback. Confirm only dismisses the dialog.
            case R.id.cancel:
                if (cancelOrderDialog != null && cancelOrderDialog.isShowing()) {
                    cancelOrderDialog.dismiss();
                    if (!TextUtils.isEmpty(AppPreferences.getInstance()
                            .getToken(MyApplication.instance))) {
                        OrderApi.cancelOrder(orderId,
                                cancelOrderCallback);
                    }
                }
                break;
            case R.id.confirm:
                if (cancelOrderDialog != null && cancelOrderDialog.isShowing()) {
                    cancelOrderDialog.dismiss();
                }
                break;
            case R.id.share_red_package_btn: // 分享红包
                // The order id is stored in the shared AppState before the link is built, and the
                // share image is a fixed file under the static base URL.
                AppState.shareCouponOrderId = orderList.getOrderId();
                String img_uri = AppConfig.staticBaseUrl + "red_package_img.png";
                String shareurl = orderList.getShareUrl();
                // The link appends shareId, type=1 and the user id, giving for example
                // base?shareId=123&type=1&uuid=abc.
                String url = shareurl
                        + "?shareId="
                        + AppState.shareCouponOrderId
                        + "&type=" + 1 + "&uuid=" + userUuid;
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setTitle(getString(R.string.share_red_package_title));
                shareInfo.setContent(getString(R.string.share_red_package_desc));
                shareInfo.setImgUrl(img_uri);
                shareInfo.setUrl(url);
                // The popup is attached to layoutRoot and reports its results to iuiListener.
                ShareManager.getInstance().showSharePopup(this, shareInfo, iuiListener, layoutRoot);
                break;
            case R.id.cancel_order_btn:
                showCancelOrderDialog();
                break;
            // Passes the id and the parsed total to ConfirmOrderSuccessActivity, then closes this
            // screen.
            case R.id.immediate_payment_btn:
                Bundle args = new Bundle();
                args.putString("orderId", orderId);
                args.putFloat("orderTotalPrice", orderTotalPrice);
                AppCommonUtils.startActivityWithBundle(this, args,
                        ConfirmOrderSuccessActivity.class);
                finish();
                break;
            case R.id.integral_tv:
                // Opens staticBaseUrl plus qa/jfwt.html in NewH5WebViewActivity, using
                // R.string.jf_wt as the title.
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.jf_wt));
                bundle.putString("content",
                        AppConfig.staticBaseUrl + "qa/"
                                + "jfwt.html");
                AppCommonUtils.startActivityWithBundle(this, bundle,
                        NewH5WebViewActivity.class);
                break;
            // Only while the gift-coupon dialog is showing: dismisses it, opens CouponActivity
            // with setcurrentIndex 1 and closes this screen.
            case R.id.tv_gocoupon:
                if (couponDialog != null && couponDialog.isShowing()) {
                    couponDialog.dismiss();
                    Bundle bundles = new Bundle();
                    bundles.putInt("setcurrentIndex", 1);
                    AppCommonUtils.startActivityWithBundle(this, bundles, CouponActivity.class);
                    finish();
                }
                break;
            case R.id.iv_coupon_close:
                if (couponDialog != null && couponDialog.isShowing()) {
                    couponDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * show() comes before setContentView, because an AlertDialog builds its own content when it is
     * first shown, and that would replace a view set earlier.
     */
    private void showCancelOrderDialog() {
        cancelOrderDialog = new AlertDialog.Builder(this).create();
        cancelOrderDialog.show();
        Window window = cancelOrderDialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_cancel_order);
            // The width is AppState.screenWidth times 0.8, truncated to int, and the height wraps
            // the content.
            window.setLayout((int) (AppState.screenWidth * 0.8),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Both text views use this activity as their listener, so their clicks land in
            // onClick's cancel and confirm cases.
            TextView cancelTv = (TextView) window.findViewById(R.id.cancel);
            TextView confirmTv = (TextView) window.findViewById(R.id.confirm);
            cancelTv.setOnClickListener(this);
            confirmTv.setOnClickListener(this);
        }
    }

    /**
     * One listener instance is shared by every cancel request.
     */
    BaseRequest.ResponseListener cancelOrderCallback = new OrderDetailFinishCallback(this);
    /**
     * Handler passed to each CountdownHelper that refreshOrderInfo starts.
     */
    private Handler countdownHandler = new CancelOrderHandler(this);

    /**
     * Builds the gift-coupon dialog with the style_dialog theme, sized like the cancel dialog, and
     * lists the voucher names one per line.
     */
    private void showGiveCouponDialog(List<CouponDetailEntity> list) {
        couponDialog = new AlertDialog.Builder(this, R.style.style_dialog).create();
        couponDialog.show();
        Window window = couponDialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_order_givecoupon);
            window.setLayout((int) (AppState.screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView iv_coupon_close = (ImageView) window.findViewById(R.id.iv_coupon_close);
            TextView tv_coupn_gocoupon = (TextView) window.findViewById(R.id.tv_gocoupon);
            TextView tv_ordercoupon_list = (TextView) window.findViewById(R.id.tv_ordercoupon_list);
            // Each name is placed before the text built so far, so the names come out in reverse
            // order with a trailing newline: names A then B give "B\nA\n".
            String nameList = "";
            for (CouponDetailEntity coupon : list) {
                nameList = coupon.getVoucherName() + "\n" + nameList;
            }
            tv_ordercoupon_list.setText(nameList);
            tv_coupn_gocoupon.setOnClickListener(this);
            iv_coupon_close.setOnClickListener(this);
        }
    }

    PreviewListener payListener = new OrderDetailCloseCallback(this);

    @Override
    protected void onDestroy() {
        // Unregisters the last receiver so that it does not outlive the activity.
        super.onDestroy();
        if (mReceiver != null)
            unregisterReceiver(mReceiver);

    }


    /**
     * Builds one filter holding every given action and registers the receiver for all of them at
     * once.
     */
    protected void registerActions(BroadcastReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        registerReceiver(receiver, filter);
    }

    protected void registerBroadcast() {
        // 每次 onResume 都会重新注册，先注销上一次注册的接收器
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        // A single receiver listens for the refund, pay, share, login and logout actions.
        mReceiver = new OrderActionReceiver(this);
        registerActions(mReceiver, "applyRefundsAction", "payAction", "shareAction", "loginSuccessAction", "exitLoginAction");
    }


}
