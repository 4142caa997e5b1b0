/*
 * Shows the user's shopping cart and lets them pick items to exchange for points. initData
 * registers for EventBus and reads the stored point balance. Each onResume reloads the cart
 * through CartDataCallback and resets the footer. Selection changes arrive as RefreshEvent
 * messages, which are handled by RefreshCartRunnable or by the empty-cart switch. Settling either
 * opens the address list with the chosen uuids and total, or shows a confirmation whose confirm
 * button calls requestExchange; the exchange callback then updates the stored balance and closes
 * the page.
 */
package com.jalvanor.qgy.ui.shoppingcar;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.RefreshEvent;
import com.jalvanor.qgy.entity.ShoppingCarEntity;
import com.jalvanor.qgy.http.ApiRequests;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.my.addresses.AddressListActivity;
import com.jalvanor.qgy.ui.shoppingcar.adapter.ShoppingCarAdapter;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.views.DividerItemDecoration;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/***
 * 购物车
 *
 */
public class ShoppingCarActivity extends BaseActivity implements OnClickListener {

    private RecyclerView cartRecyclerView;
    CheckBox checkAllBox;//全选
    TextView totalIntegralText;//总奇豆
    TextView settleButton;//结算
    ShoppingCarAdapter cartAdapter;
    /**
     * Set by CartDataCallback on each load and null before the first response, which is why
     * onClick checks it before use.
     */
    ShoppingCarEntity cartEntity;

    LinearLayout checkViewLayout;//全选或取消布局
    ImageView lineImage;//线
    ImageView bottomLineImage;
    LinearLayout emptyCartLayout;//空购物车
    LinearLayout notEmptyCartLayout;//非空购物车

    /**
     * Assigned in submitOrder: true when any selected item is a store-pickup good, false when the
     * selected items scanned are not.
     */
    private Boolean hasStoreGoods;//门店商品

    /***
     * 关闭页面的按钮
     */
    private TextView sureText;

    /**
     * Created once in initView and reused: it is shown before each cart or exchange request and
     * dismissed in that request's callback.
     */
    Dialog loadingDialog;

    //用户剩余的奇豆
    int userIntegral;

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_shopping_car);
        cartRecyclerView = (RecyclerView) findViewById(R.id.rlv_shop_car_list);
        checkAllBox = (CheckBox) findViewById(R.id.cb_check_all);
        totalIntegralText = (TextView) findViewById(R.id.tv_qd_num_all);
        settleButton = (TextView) findViewById(R.id.tv_js);
        checkViewLayout = (LinearLayout) findViewById(R.id.lin_check_view);
        lineImage = (ImageView) findViewById(R.id.iv_line);
        bottomLineImage = (ImageView) findViewById(R.id.iv_bottom_line);
        emptyCartLayout = (LinearLayout) findViewById(R.id.lin_empty_cart);
        notEmptyCartLayout = (LinearLayout) findViewById(R.id.lin_not_empty_cart);
        sureText = (TextView) findViewById(R.id.tv_sure);
        cartAdapter = new ShoppingCarAdapter(ShoppingCarActivity.this);
        cartRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cartRecyclerView.setAdapter(cartAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(this, 1);

        cartRecyclerView.addItemDecoration(decoration);
        cartRecyclerView.setItemAnimator(new DefaultItemAnimator());
        loadingDialog = DialogUtils.showLoadingDialog(this);
    }

    @Override
    protected void initData() {
        // Paired with unregister in onDestroy; without this, onEventMainThread never receives the
        // RefreshEvent messages that drive the footer.
        EventBus.getDefault().register(this);
        //加载剩余的奇豆数量
        loadUserIntegral();
    }

    /**
     * Called from every onResume, so returning to this page re-fetches the cart and replaces
     * cartEntity.
     */
    private void loadCartData() {
        loadingDialog.show();
        ApiRequests.getGoodsCart(new CartDataCallback(this));//加载商品数据
    }

    @Override
    protected void setListener() {
        checkAllBox.setOnClickListener(this);
        settleButton.setOnClickListener(this);
        sureText.setOnClickListener(this);
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(R.string.gwc);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        // The footer is reset because the cart is reloaded; real totals come back when
        // RefreshCartRunnable runs on the next "CheckBox" event.
        super.onResume();
        loadCartData();
        totalIntegralText.setText("0奇豆");
        settleButton.setText("结算(0)");
    }

    /*先跳到地址选择页面，点击提交订单后再跳到商品的兑换申请*/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //取消
            case R.id.tv_sure:
                finish();
                break;
            //全选
            case R.id.cb_check_all:
                //购物车没有商品时
                if (cartEntity == null || cartEntity.data == null || cartEntity.data.size() <= 0) {
                    showToast("购物车无商品", Toast.LENGTH_SHORT);
                    break;
                }
                // The balance is read once into a local, and every item's running total is
                // compared against it.
                int iUserIntegral = userIntegral;
                /*判断奇豆是否充足*/
                int sumIntegral = 0;//用户选择了某几项商品后的总消耗
                // A CheckBox has already toggled when its click listener runs, so checked here
                // means select every item.
                if (checkAllBox.isChecked()) {
                    for (ShoppingCarEntity.Data item : cartEntity.data) {
                        item.setSelect(true);

                        // Same price rule as elsewhere: discount points when a discount display
                        // exists, otherwise normal points, multiplied by quantity.
                        int iPrice = StringUtils.isNotEmpty(item.getDiscountDisplay())
                                ? Integer.valueOf(item.getDiscountIntegral()).intValue()
                                : Integer.valueOf(item.getIntegral()).intValue();
                        //圈币总和
                        sumIntegral = sumIntegral + item.getExCartNum() * iPrice;
                        //用户剩余奇币不足
                        if (sumIntegral > iUserIntegral) {
                            settleButton.setBackgroundResource(R.color.clean_btn);
                            settleButton.setClickable(false);

                        } else {
                            settleButton.setBackgroundResource(R.color.red_color);
                            settleButton.setClickable(true);
                        }
                        // Refreshing the adapter makes every row's checkbox show the new
                        // selection.
                        cartAdapter.notifyDataSetChanged();
                    }
                } else {
                    for (ShoppingCarEntity.Data item : cartEntity.data) {
                        item.setSelect(false);
                        cartAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.tv_js:
                //购物车无商品时
                if (cartEntity == null || cartEntity.data == null || cartEntity.data.size() <= 0) {
                    showToast("购物车无商品", Toast.LENGTH_SHORT);
                    break;
                }

                /*判断奇豆是否充足*/
                int sumIntegala = 0;
                boolean userHasSelect = false;
                for (ShoppingCarEntity.Data item : cartEntity.data) {
                    if (item.isSelect()) {
                        //用户选择了商品
                        userHasSelect = true;
                        // 若有优惠金额._奇豆显示这个
                        int iPrice;
                        if (StringUtils.isNotEmpty(item.getDiscountDisplay())) {
                            iPrice = Integer.valueOf(item.getDiscountIntegral()).intValue();
                            sumIntegala = sumIntegala + item.getExCartNum() * iPrice;
                        } else {
                            iPrice = Integer.valueOf(item.getIntegral()).intValue();
                            sumIntegala = sumIntegala + item.getExCartNum() * iPrice;
                        }
                    }
                }
                // The balance check runs first, but with nothing selected the sum is 0, so in that
                // case only the "please select" toast appears.
                if (sumIntegala > userIntegral) {
                    showToast("奇豆不足", Toast.LENGTH_SHORT);
                    break;
                } else if (!userHasSelect) {
                    showToast("请选择商品", Toast.LENGTH_SHORT);
                    break;
                }
                // Reached only with at least one selected item whose total fits the balance.
                submitOrder();
                break;
        }
    }

    /**********************提交订单*****************************/
    private void submitOrder() {
        // Builds a uuid list with each uuid followed by '|', e.g. "a|b|", and the point total of
        // the selected items using the same discount rule.
        StringBuffer strBuffer = new StringBuffer();
        int intPoint = 0;

        for (ShoppingCarEntity.Data item : cartEntity.data) {
            if (item.isSelect()) {
                if (StringUtils.isNotEmpty(item.getDiscountDisplay())) {
                    //这个商品有优惠价格显示优惠价格
                    intPoint += Integer.valueOf(item.getDiscountIntegral()).intValue() * item.getExCartNum();
                } else {
                    //这个商品无优惠显示正常价格
                    intPoint += Integer.valueOf(item.getIntegral()).intValue() * item.getExCartNum();
                }

                strBuffer.append(item.getUuid());
                strBuffer.append("|");
            }
        }
        //是否需要收货地址
        Boolean isNeedAddress = false;
        // One selected item that needs an address sends the whole order through the address page.
        for (ShoppingCarEntity.Data item : cartEntity.data) {
            if (item.isSelect() && item.isMustAddress()) {
                isNeedAddress = true;
                break;
            }
        }
        //是否需要门店自提商品
        for (ShoppingCarEntity.Data item : cartEntity.data) {
            // Stops at the first selected store good, so hasStoreGoods is true if any selected
            // item is one and false otherwise.
            if (item.isSelect) {
                if (item.getStoreGood()) {
                    hasStoreGoods = true;
                    break;
                } else {
                    hasStoreGoods = false;
                    continue;
                }
            } else {
                continue;
            }
        }

        // AddressListActivity receives the total as "intNum", the uuid list as "uuids" and a flag
        // saying the request comes from the cart.
        if (isNeedAddress) {     //选了需要物流的商品时显示选择地址页面
            Bundle bundle = new Bundle();
            bundle.putString("intNum", intPoint + "");
            bundle.putString("uuids", strBuffer.toString());
            bundle.putBoolean("isComeFromGoodsCart", true);
            AppCommonUtils.startActivityWithBundle(this, bundle, AddressListActivity.class);

        } else {
            String integralText = intPoint + "";
            String alertMessage;
            // onClick only calls submitOrder when something is selected, so the scan above has
            // always assigned hasStoreGoods before it is unboxed here.
            if (hasStoreGoods) {
                alertMessage = String.format(getString(R.string.bcdh), integralText) + "，门店自提商品需自行联系店员提取";
            } else {
                alertMessage = String.format(getString(R.string.bcdh), integralText);
            }
            // The confirm listener keeps the same StringBuffer and the total text, and reads them
            // only when the user confirms.
            showPromptDialog(getString(R.string.tbtx), alertMessage, getString(R.string.qr), getString(R.string.cancel),

                    new CancelClickListener(this)
                    , new ConfirmClickListener(this,integralText,strBuffer));
        }
    }

    /**
     * Two message strings are handled, "CheckBox" and "EmptyCart"; any other message is only
     * logged.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        Log.d("jove", "onEventMainThread收到了消息：" + event.getMsg());
        if (event.getMsg().equals("CheckBox")) {

            // Footer recalculation is posted to the UI thread because it changes views.
            runOnUiThread(new RefreshCartRunnable(this));
        } else if (event.getMsg().equals("EmptyCart")) {
            //删除购物项导致购物车为空的时候显示空购物车界面
            if (cartEntity.data.size() <= 0) {
                // The bar slides out and BarAnimationListener hides it when the animation ends,
                // while the lines and layouts switch at once.
                hideCartBar();//隐藏全选条目
                lineImage.setVisibility(View.INVISIBLE);//隐藏全选条目的上边线
                bottomLineImage.setVisibility(View.INVISIBLE);//隐藏全选条目的下边线
                notEmptyCartLayout.setVisibility(View.GONE);//隐藏非空购物车图标
                //购物车无商品时
                emptyCartLayout.setVisibility(View.VISIBLE);//显示空购物车图标

            }
        }

    }


    /***
     * request goods exchange
     */
    final void requestExchange(String uuids, String address, String contactTel, String integralText) {
        // The dialog stays visible until ExchangeCallback dismisses it in onResponse.
        loadingDialog.show();
        ApiRequests.exchangeGoodsCart(uuids, address, contactTel, new ExchangeCallback(this, integralText));
    }

    /***
     * 加载剩余奇豆数量
     * @return 是否已经登录
     */
    private boolean loadUserIntegral() {
        // The balance is read only when the login state equals 1; otherwise, or when the stored
        // value is empty, userIntegral keeps its previous value, initially 0.
        final int intLogin = AppPreferences.getInstance().getLoginState(MyApplication.instance);

        if (intLogin == 1) {
            final String integral = AppPreferences.getInstance().getIntegralConut(this);
            if (integral != null && !integral.equals("")) {
                // Integer.parseInt throws NumberFormatException if the stored value is not a plain
                // integer.
                userIntegral = Integer.parseInt(integral);
            } else {
                Log.d("integral == null", "== null");
            }
            return true;
        }
        return false;
    }

    /**
     * 隐藏底部的动画条
     */
    private void hideCartBar() {
        // With setFillAfter(false) the view would return to place after sliding;
        // BarAnimationListener sets it INVISIBLE, so the bar ends hidden.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out);
        animation.setFillAfter(false);
        checkViewLayout.startAnimation(animation);
        animation.setAnimationListener(new BarAnimationListener(this));
    }
}
