/*
 * Confirms an order before submission. It reads the store list, package count, total price and
 * coin values from the launching intent and requests the user's coupons. It then shows the package
 * list, picks the best coupon automatically for a single eligible package, and shows the discount,
 * payable price and coin reward. Tapping the coupon row opens the red-package list, and a pick
 * made there comes back through onActivityResult. Tapping submit turns each package's count and id
 * into a JSON array and commits the order. A receiver for the login and logout actions is
 * registered in initData and unregistered in onDestroy.
 */
package com.jalvanor.qgy.ui.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.CouponSelector;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.entity.MyCouponNewEntity;
import com.jalvanor.qgy.entity.Packages;
import com.jalvanor.qgy.entity.RedPackage;
import com.jalvanor.qgy.entity.StoreList;
import com.jalvanor.qgy.http.ApiRequests;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.OrderApi;
import com.jalvanor.qgy.ui.adapter.StoreGroupAdapter;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.my.RedPackageListActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.JsonArrayBuilder;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.utils.StringUtils;
import com.jalvanor.qgy.widget.NoCouponDialog;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderSubmitActivity extends BaseActivity implements View.OnClickListener {

    private TextView phoneText;
    private TextView totalPriceText;
    private ExpandableListView orderListView;
    private LinearLayout redPackageLayout;
    private TextView redPackageAmountText;
    private TextView redPackageText;
    private TextView packagesPriceText;
    private TextView payPriceText;
    /**
     * Package-private, so other classes in this package can reach the submit loading dialog.
     */
    Dialog mLoadingDialog;
    private TextView submitButton;
    /**
     * Order total before any coupon, from the "totalPrice" extra. The coupon amount is subtracted
     * from it only for coupon type "0".
     */
    private float totalPrice;
    /**
     * Count from the "mCurTcCount" extra. It is multiplied by packagesCoin to get the base coin
     * reward.
     */
    private int tcCount;
    private List<StoreList> storeList = new ArrayList<>();
    /**
     * Id of the chosen coupon, sent with the order. It stays null when no coupon was picked.
     */
    private String redPackageId;
    /**
     * Gets the cart id of every package each time submit is tapped. It is not cleared between
     * taps.
     */
    List<String> shopCartIds = new ArrayList<>();
    Boolean fromCard;
    /**
     * Amount of the chosen coupon. For type "0" it is yuan taken off the price. For type "1" it is
     * multiplied by the store's coin worth.
     */
    private float redPackageSum;
    private boolean flag;
    private LinearLayout coinLayout;
    private TextView coinNumText;
    private String packagesCoin;
    protected BroadcastReceiver actionReceiver;
    private String redPackageType;
    /**
     * Set to true when there are several stores, or one store with more than one package. It stops
     * the automatic coupon pick, and nothing here sets it back to false.
     */
    private boolean hasMultiplePackages;
    /**
     * Boxed flag from the "hide_package" extra. When true, uniqueQRCode is sent with the order.
     */
    private Boolean hidePackage;
    private String uniqueQRCode;
    private String packagesId;
    private BaseRequest.ResponseListener submitCallback = new OrderCommitCallback(this);
    PreviewListener loginListener = new NoOpConfirmListener(this);
    MyCouponNewEntity coupon;
    /**
     * Coupons CouponSelector chooses from. setupOrderList picks automatically only if this holds
     * entries when it runs.
     */
    List<RedPackage> redPackages = new ArrayList<>();
    List<MyCouponNewEntity.Coupon> coupons = new ArrayList<>();

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_confirm_order);
        phoneText = (TextView) findViewById(R.id.sjh_tv);
        orderListView = (ExpandableListView) findViewById(R.id.order_detail_listview);
        redPackageLayout = (LinearLayout) findViewById(R.id.red_package_layout);
        redPackageAmountText = (TextView) findViewById(R.id.red_package_select_amount_tv);
        totalPriceText = (TextView) findViewById(R.id.total_price_tv);
        redPackageText = (TextView) findViewById(R.id.red_package_tv);
        packagesPriceText = (TextView) findViewById(R.id.packages_total_price_tv);
        payPriceText = (TextView) findViewById(R.id.pay_price_tv);
        submitButton = (TextView) findViewById(R.id.submit_order_btn_tv);
        coinLayout = (LinearLayout) findViewById(R.id.lin_coin_num);
        coinNumText = (TextView) findViewById(R.id.tv_coin_num);
    }

    @Override
    protected void initData() {
        registerBroadcast();
        String phone = AppPreferences.getInstance().getUserPhone(MyApplication.instance);
        phoneText.setText(phone);

        Intent intent = this.getIntent();
        if (intent != null) {
            // getExtras() returns null for an intent without extras, so these reads assume the
            // launcher supplied the whole set.
            tcCount = intent.getExtras().getInt("mCurTcCount");
            totalPrice = intent.getExtras().getFloat("totalPrice");
            // This replaces the empty list. Later code reads storeList.get(0) and its first
            // package, so the list must hold at least one store with one package.
            storeList = intent.getExtras().getParcelableArrayList("storeList");
            fromCard = intent.getExtras().getBoolean("from_card");
            hidePackage = intent.getExtras().getBoolean("hide_package");
            uniqueQRCode = intent.getExtras().getString("uniqueQRCode");
            packagesId = intent.getExtras().getString("packagesId");
            packagesCoin = intent.getExtras().getString("packagesCoin");
        }
        // Coupons are requested only when a login token is stored. Without one nothing loads.
        if (!TextUtils.isEmpty(AppPreferences.getInstance().getToken(MyApplication.instance))) {
            loadOrderData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 1 is the red-package list opened from the coupon row. Only an OK result
        // replaces the coupon fields and recomputes the prices, so cancelling keeps the previous
        // choice.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            redPackageId = intent.getExtras().getString("redPackageId");
            redPackageSum = intent.getExtras().getFloat("redPackageSum");
            redPackageType = intent.getExtras().getString("RedPackageType");
            updatePrice(redPackageSum);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    final void loadOrderData() {
        requestRedPackages();
    }

    private void requestRedPackages() {
        // The coupon list reply is handled by CouponListCallback.
        ApiRequests.getMyCoupons("-1", "4", "0", new CouponListCallback(this));
    }

    /**
     * Binds the stores as groups, expands every group, sizes the list to fit its rows, and then
     * fills the price area.
     */
    final void setupOrderList() {
        StoreGroupAdapter orderAdapter = new StoreGroupAdapter(this);
        orderAdapter.setStoreList(storeList);
        orderListView.setAdapter(orderAdapter);
        orderListView.setGroupIndicator(null);
        orderListView.setChildDivider(getResources().getDrawable(R.drawable.line));
        final int groupCount = orderAdapter.getGroupCount();
        // With one store the loop still expands it, and it marks multiple packages only when that
        // store has more than one child. For example, one store with two packages sets the flag.
        if (groupCount > 1) {
            for (int i = 0; i < groupCount; i++) {
                orderListView.expandGroup(i);
            }
            hasMultiplePackages = true;
        } else {
            for (int i = 0; i < groupCount; i++) {
                orderListView.expandGroup(i);
                if (orderAdapter.getChildrenCount(i) > 1) {
                    hasMultiplePackages = true;
                }
            }
        }

        // Size the list to the summed height of its rows.
        ListAdapter myAdapter = orderListView.getAdapter();
        if (myAdapter != null) {
            int totalHeight = 0;
            // Every group was expanded above, so the flattened adapter counts both the group rows
            // and the child rows.
            int count = myAdapter.getCount();
            for (int i = 0; i < count; i++) {
                View listItem = myAdapter.getView(i, null, orderListView);
                // Passing 0 for both specs measures with UNSPECIFIED mode, so each row reports its
                // natural height.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = orderListView.getLayoutParams();
            int divideHeight = orderListView.getDividerHeight();
            // Dividers sit only between rows, so n rows add n − 1 dividers. For example, three
            // 100px rows with 2px dividers give 304px.
            params.height = totalHeight + (myAdapter.getCount() - 1) * divideHeight;
            orderListView.setLayoutParams(params);
            packagesPriceText.setText(AppState.priceFormat.format(totalPrice) + getString(R.string.red_package_yuan));
            // The automatic pick needs coupons, a single-package order and a coupon flag of 1 on
            // that package. Otherwise the screen shows no coupon and the full price.
            if (redPackages != null && redPackages.size() > 0 && !hasMultiplePackages &&
                    storeList.get(0).getPackages().get(0).getPackagesCouponFlag() == 1) {
                redPackageSum = CouponSelector.selectBestCoupon(redPackages, totalPrice,
                        storeList.get(0).getStoreId());
                // The id and type come from CouponSelector's static getters and reflect the
                // selectBestCoupon call just made, so they must be read right after it.
                redPackageId = CouponSelector.getCouponId();
                redPackageType = CouponSelector.getCouponType();
                updatePrice(redPackageSum);
            } else {
                redPackageAmountText.setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.font_gray_color));
                redPackageAmountText.setText(getString(R.string.my_ksy_hb));
                redPackageText.setText("-" + AppState.priceFormat.format(0.0) + getString(R.string.red_package_yuan));
                totalPriceText.setText(AppState.priceFormat.format(totalPrice) + getString(R.string.red_package_yuan));
                payPriceText.setText(AppState.priceFormat.format(totalPrice) + getString(R.string.red_package_yuan));
                // Coins are packagesCoin times tcCount, and an unparsable value counts as 0. For
                // example, "5" with 3 packages shows 15.
                coinNumText.setText(StringUtils.toInt(packagesCoin, 0) * tcCount + "枚币");
            }
        }
    }

    /**
     * The parameter shadows the field, and the coin lines read this.redPackageSum. Both callers
     * assign the field before calling, so the two values match.
     */
    private void updatePrice(float redPackageSum) {
        redPackageAmountText.setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.font_red_color));
        redPackageText.setText("-" + AppState.priceFormat.format(redPackageSum) + getString(R.string.red_package_yuan));
        // Type "1" grants coins, type "0" is deducted from the price.
        if (StringUtils.isNotEmpty(redPackageType) && redPackageType.equals("1")) {
            redPackageAmountText.setText(redPackageSum + getString(R.string.coupon_coin_yuan));
            // Granted coins are the store's coin worth times the amount, truncated to int. For
            // example, worth 10 and amount 2.5 gives 25. The price itself is not reduced.
            redPackageText.setText("赠送" + (int) (StringUtils.toInt(storeList.get(0).getStoreCoinWorth(), 0) * this.redPackageSum) + "枚币");
            coinNumText.setText(((StringUtils.toInt(packagesCoin, 0) * tcCount) +
                    (int) (StringUtils.toInt(storeList.get(0).getStoreCoinWorth(), 0) * this.redPackageSum)) + "枚币");
            totalPriceText.setText(AppState.priceFormat.format(totalPrice) + getString(R.string.red_package_yuan));
            payPriceText.setText(AppState.priceFormat.format(totalPrice) + getString(R.string.red_package_yuan));
        } else if (StringUtils.isNotEmpty(redPackageType) && redPackageType.equals("0")) {
            redPackageAmountText.setText(redPackageSum + getString(R.string.coupon_red_yuan));
            // For example, a total of 100 with a coupon of 20 shows 80.
            totalPriceText.setText(AppState.priceFormat.format(totalPrice - redPackageSum) + getString(R.string.red_package_yuan));
            payPriceText.setText(AppState.priceFormat.format(totalPrice - redPackageSum) + getString(R.string.red_package_yuan));
            coinNumText.setText(StringUtils.toInt(packagesCoin, 0) * tcCount + "枚币");
        } else {
            redPackageAmountText.setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.font_gray_color));
            redPackageAmountText.setText(getString(R.string.my_ksy_hb));
            totalPriceText.setText(AppState.priceFormat.format(totalPrice - redPackageSum) + getString(R.string.red_package_yuan));
            payPriceText.setText(AppState.priceFormat.format(totalPrice - redPackageSum) + getString(R.string.red_package_yuan));
            coinNumText.setText(StringUtils.toInt(packagesCoin, 0) * tcCount + "枚币");
        }
        // A zero or negative amount replaces the discount text with "无", whichever branch ran
        // above.
        if (redPackageSum <= 0) {
            redPackageText.setText("无");
        }
    }

    @Override
    protected void setListener() {
        redPackageLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(getString(R.string.qr_dd));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_order_btn_tv:
                if (NetworkUtils.isNetworkAvailable(MyApplication.
                        instance)) {
                    mLoadingDialog = DialogUtils.showCancelableLoadingDialog(ConfirmOrderSubmitActivity.
                            this, getString(R.string.zz_tjdd_qsh), false);
                    mLoadingDialog.show();
                    final AppPreferences preferenceManager2 = AppPreferences.getInstance();
                    if (!TextUtils.isEmpty(preferenceManager2.getToken(MyApplication.instance))) {
                        // The token check comes first, and nothing is committed without both a
                        // token and a store list.
                        if (storeList != null) {
                            final JsonArrayBuilder jsonArrayBuilder = new JsonArrayBuilder();
                            // Every package of every store appends its cart count and quoted
                            // package id to the builder, and its cart id to shopCartIds.
                            for (StoreList storeList : storeList) {
                                final List<Packages> mPackages = storeList.getPackages();
                                int packagesCount = mPackages.size();
                                for (int i = 0; i < packagesCount; i++) {
                                    final Packages packages = mPackages.get(i);
                                    jsonArrayBuilder.append("{\"count\":" + packages.getShopCartSamePackagesCount());
                                    jsonArrayBuilder.append("\"packagesId\":\"" + packages.getPackagesId() + "\"}");
                                    shopCartIds.add(packages.getShopCartSamePackagesId());
                                }
                            }
                            // hidePackage is unboxed here. When true, the QR code from the intent
                            // goes with the order. Otherwise an empty string is sent. The coupon
                            // id, possibly null, is sent in both cases.
                            if (hidePackage) {
                                OrderApi.commitOrder(jsonArrayBuilder.getJson(),
                                        uniqueQRCode, redPackageId, submitCallback);
                            } else {
                                OrderApi.commitOrder(jsonArrayBuilder.getJson(), "", redPackageId,
                                        submitCallback);
                            }
                        }
                    }
                } else {
                    AppCommonUtils.showToast(getString(R.string.my_net_connect));
                }
                break;
            case R.id.red_package_layout:
                // Only the first package's coupon flag is checked. A flag of 0 shows the no-coupon
                // dialog. Any other value opens the red-package list with the current amount, the
                // total and the first store's id.
                if (storeList.get(0).getPackages().get(0).getPackagesCouponFlag() == 0) {
                    new NoCouponDialog(this).show();
                } else {
                    Intent intent = new Intent(ConfirmOrderSubmitActivity.this, RedPackageListActivity.class);
                    intent.putExtra("redPackageFlag", "redPackageFlag");
                    intent.putExtra("redPackageSum", redPackageSum);
                    intent.putExtra("totalPrice", totalPrice);
                    intent.putExtra("storeId", storeList.get(0).getStoreId());
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData has registered the
        // receiver.
        if (actionReceiver != null) {
            unregisterReceiver(actionReceiver);
        }
    }

    /**
     * Registers a single filter that matches every action given.
     */
    protected void registerActions(BroadcastReceiver actionReceiver, String... actions) {
        IntentFilter intentFilter = new IntentFilter();
        for (String action : actions) {
            intentFilter.addAction(action);
        }
        registerReceiver(actionReceiver, intentFilter);
    }

    protected void registerBroadcast() {
        // LoginStateReceiver receives the login-success and logout broadcasts.
        actionReceiver = new LoginStateReceiver(this);
        registerActions(actionReceiver, "loginSuccessAction", "exitLoginAction");
    }
}
