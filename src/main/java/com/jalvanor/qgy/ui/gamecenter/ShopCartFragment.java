/*
 * Shows the cart as an expandable store list with select-all, a total price and settle or delete
 * bars, or else an empty view with a login prompt or a guess-you-like grid. initData checks the
 * stored token and either shows the empty view or queries the cart. CartResponseCallback then
 * fills storeLists and cartCount, and updateCartVisibility picks the view. ShopCartAdapter calls
 * onChanged after selection changes so that the bottom bar follows the adapter. The fields
 * cartAdapter, deleteDialog, storeLists, cartCount, allSelectCheck and totalPriceText are
 * package-private so that the listener classes in this package can reach them.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.entity.GuessYouLike;
import com.jalvanor.qgy.entity.StoreList;
import com.jalvanor.qgy.interfaces.callbacks.ResponseCallback;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.service.api.ActivityApi;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.ShoppingCartApi;
import com.jalvanor.qgy.ui.adapter.GuessYouLikeAdapter;
import com.jalvanor.qgy.ui.adapter.ShopCartAdapter;
import com.jalvanor.qgy.ui.home.MainActivity;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.ui.order.ConfirmOrderSubmitActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.LogUtil;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.XExpandableListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 购物车模块
 * 
 */
public class ShopCartFragment extends BaseFragment implements View.OnClickListener, PreviewListener,
        XExpandableListView.IRefreshListener {
    /**
     * Inflated once and reused; onCreateView detaches it from any earlier parent before returning
     * it again.
     */
    private View mView;

    private TextView loginText;
    private TextView goShopText;
    private LinearLayout loginLayout;
    /**
     * Replaced on each showEmptyCart call; ShopCartGuessLikeListener and
     * GuessLikeItemClickListener use whichever instance is current.
     */
    GuessYouLikeAdapter guessYouLikeAdapter;

    private List<GuessYouLike> guessYouLikes;

    private TextView editText;

    private XExpandableListView cartListView; // 购物车列表

    private LinearLayout emptyLayout; // 空购物车界面
    private RelativeLayout cartLayout; // 购物车界面
    /**
     * Rebuilt by CartResponseCallback on each code "1" response and handed to a new
     * ShopCartAdapter in showCartList.
     */
    List<StoreList> storeLists;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first creation finds the views and wires the listeners for views that always exist;
        // the edit, settle and delete buttons are wired later, in showCartList.
        if (mView == null) {
            mView = inflater.inflate(R.layout.shop_cart, container, false);
            editText = (TextView) mView.findViewById(R.id.bj_wc_tv);
            emptyLayout = (LinearLayout) mView.findViewById(R.id.shop_cart_empty_layout);
            emptyImage = (ImageView) mView.findViewById(R.id.shopcart_kong_iv);

            loginLayout = (LinearLayout) mView.findViewById(R.id.dl_layout);
            loginText = (TextView) mView.findViewById(R.id.dl_tv);
            goShopText = (TextView) mView.findViewById(R.id.ksc_tv);
            guessLikeText = (TextView) mView.findViewById(R.id.xgg_tv);
            guessLayout = (LinearLayout) mView.findViewById(R.id.sc_gg_layout);
            guessYouLikeGrid = (GridView) mView.findViewById(R.id.guess_you_like_gv);

            cartLayout = (RelativeLayout) mView.findViewById(R.id.shop_cart_layout);
            cartListView = (XExpandableListView) mView.findViewById(R.id.shop_cart_listview);
            totalLabelText = (TextView) mView.findViewById(R.id.hj_yx_tv); // 合计或已选
            allSelectCheck = (CheckBox) mView.findViewById(R.id.all_select_cb); // 全选
            totalPriceText = (TextView) mView.findViewById(R.id.total_price_tv); // 总价
            selectedNumText = (TextView) mView.findViewById(R.id.seleted_num_tv);// 已选数
            settleText = (TextView) mView.findViewById(R.id.js_btn_tv); // 结算按钮
            deleteText = (TextView) mView.findViewById(R.id.del_btn_tv); // 删除按钮

            setListener();
        } else {
            // A retained view still attached to its old container must be removed first, or adding
            // it to the new container throws IllegalStateException.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // This runs every time the view is created or re-attached, so the cart is queried again
        // each time.
        initData();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3 reloads the cart; other results are ignored.
        if (requestCode == 3) {
            initData();
        }
    }

    private TextView guessLikeText;
    private LinearLayout guessLayout;
    private GridView guessYouLikeGrid;

    private ImageView emptyImage;

    /**
     * An empty token forces login state 0 and shows the empty view with the login prompt, with no
     * network call; otherwise the cart query answers in cartCallback.
     */
    final void initData() {
        String token = AppPreferences.getInstance().getToken(MyApplication.instance);
        if ("".equals(token)) {
            AppPreferences.getInstance().setLoginState(MyApplication.instance, 0);
            updateCartVisibility();
        } else {
            ShoppingCartApi.queryCart(token, cartCallback);
        }
    }

    /**
     * Chooses the view from the stored login state and from cartCount of the last successful
     * response. For example, state 1 with cartCount 0 gives the guess-you-like empty view, and
     * state 0 gives the login prompt whatever cartCount holds.
     */
    final void updateCartVisibility() {
        if (AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1) {
            if (cartCount > 0) {
                emptyLayout.setVisibility(View.GONE);
                cartLayout.setVisibility(View.VISIBLE);
                editText.setVisibility(View.VISIBLE);
                showCartList();
            } else {
                showEmptyCart();
            }
        } else {
            showEmptyCart();
        }
    }

    /**
     * Reached when logged out, for an empty cart, when the adapter has no groups left, and from
     * the offline-login dialog. The guess adapter is recreated before the request is sent, so each
     * reply fills a fresh grid; with no selected city the grid stays empty.
     */
    final void showEmptyCart() {
        if (AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1) {
            loginLayout.setVisibility(View.GONE);
            guessLayout.setVisibility(View.VISIBLE);
        } else {
            loginLayout.setVisibility(View.VISIBLE);
            guessLayout.setVisibility(View.GONE);
        }
        emptyLayout.setVisibility(View.VISIBLE);
        cartLayout.setVisibility(View.GONE);
        editText.setVisibility(View.INVISIBLE);
        emptyImage.setFocusable(true);
        emptyImage.setFocusableInTouchMode(true);
        emptyImage.requestFocus();
        setupGuessLikeAdapter();
        String selectedCityId = AppPreferences.getInstance().getSelectedCity(MyApplication.instance);
        if (!TextUtils.isEmpty(selectedCityId)) {
            ActivityApi.getGuessYouLike(selectedCityId, guessLikeListener);
        }
    }

    /**
     * Null until showCartList first runs; onChanged and the edit, settle and delete cases of
     * onClick dereference it, and those buttons and the callback are hooked up only in
     * showCartList, after it is assigned.
     */
    ShopCartAdapter cartAdapter;
    CheckBox allSelectCheck;

    private TextView totalLabelText;
    TextView totalPriceText;

    private TextView selectedNumText;
    private TextView settleText;
    private TextView deleteText;
    /**
     * False shows the total price and settle bar; true shows the selected count and delete bar
     * (see onChanged).
     */
    private boolean editMode;

    /** 显示购物车列表 */
    private void showCartList() {
        // A new adapter is built over the latest storeLists on every call, and the previous
        // adapter and its selection are discarded.
        cartAdapter = new ShopCartAdapter(getActivity(), storeLists);
        cartListView.setAdapter(cartAdapter);
        // 去掉默认带的向下箭头
        cartListView.setGroupIndicator(null);
        cartListView.setChildDivider(getResources().getDrawable(R.drawable.line));
        // 默认展开列表
        int groupCount = cartAdapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            cartListView.expandGroup(i);
        }

        // 动态设置listview高度
        ListAdapter expandListAdapter = cartListView.getAdapter();
        if (expandListAdapter == null) {
            return;
        }
        // Sets the list to the summed height of its rows plus dividers. For example, three rows of
        // 100px with a 2px divider give 300 + 2 × 2 = 304. This runs after the expand loop, so the
        // rows counted are the ones present with every group open.
        int totalHeight = 0;
        int count = expandListAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View listItem = expandListAdapter.getView(i, null, cartListView);
            // A spec of 0 means size 0 in UNSPECIFIED mode, so each row reports its natural
            // height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = cartListView.getLayoutParams();
        int dividerHeight = cartListView.getDividerHeight();
        params.height = totalHeight + (expandListAdapter.getCount() - 1) * dividerHeight;
        cartListView.setLayoutParams(params);

        cartListView.setPullLoadEnable(false);
        // This fragment receives the list's onRefresh and onLoadMore calls.
        cartListView.setIExpandableListViewListener(this);
        // 购物车商品全选设置
        cartAdapter.setCallback(this);
        // These buttons are wired only here, after cartAdapter exists, because their onClick cases
        // use it.
        editText.setOnClickListener(this);
        settleText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        // The check box and the price and settle labels are seeded here; later changes arrive
        // through onChanged.
        allSelectCheck.setChecked(true);
        totalPriceText.setText("￥ " + AppState.priceFormat.format(cartAdapter.getSelectedPrice()));
        settleText.setText(getString(R.string.js) + "(" + cartAdapter.getSelectedCount() + ")");
    }

    private void setupGuessLikeAdapter() {
        guessYouLikeAdapter = new GuessYouLikeAdapter(getActivity());
        guessYouLikeGrid.setAdapter(guessYouLikeAdapter);
    }

    /**
     * Sizes the grid for two columns by summing one measured item per row, plus dipToPx(10) per
     * row when there are more than two items.
     */
    final void resizeGuessLikeGrid() {
        GuessYouLikeAdapter adapter = (GuessYouLikeAdapter) guessYouLikeGrid.getAdapter();
        if (adapter != null) {
            int count = adapter.getCount(); // item总数
            int spaceHeight = AppCommonUtils.dipToPx(10);
            // Row count for two columns, rounded up: 5 items give 3 rows, 4 give 2, and 0 give 0.
            int divide = count % 2 == 0 ? count / 2 : (count / 2) + 1;

            int maxHeadth = 0;
            // Only the first divide items are measured, so each row's height comes from a single
            // item. For example, 5 items of 200px give 600 plus 3 × spaceHeight.
            for (int i = 0; i < divide; i++) {
                View object = adapter.getView(i, null, guessYouLikeGrid);
                object.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                maxHeadth += object.getMeasuredHeight();
            }

            ViewGroup.LayoutParams lp = guessYouLikeGrid.getLayoutParams();
            // With one row or none, no spacing is added.
            if (count <= 2) {
                lp.height = maxHeadth;
            } else {
                int night = divide * spaceHeight;
                lp.height = maxHeadth + night;
            }
            guessYouLikeGrid.setLayoutParams(lp);
        }
    }

    /**
     * Wires only views that exist whether or not the cart has content; it is called once per
     * inflation.
     */
    private void setListener() {
        loginText.setOnClickListener(this);
        goShopText.setOnClickListener(this);
        guessLikeText.setOnClickListener(this);
        guessYouLikeGrid.setOnItemClickListener(new GuessLikeItemClickListener(this));
        allSelectCheck.setOnClickListener(new CheckAllClickListener(this));
    }

    @Override
    public void onClick(View v) {
        Bundle args = null;
        switch (v.getId()) {
            // The flag is mirrored into the adapter. onChanged reads the same flag to pick the
            // delete bar or the settle bar.
            case R.id.bj_wc_tv: // 编辑或完成
                if (editMode) {
                    editMode = false;
                    editText.setText(getString(R.string.bj));
                } else {
                    editMode = true;
                    editText.setText(getString(R.string.wc));
                }
                cartAdapter.setEditMode(editMode);
                break;
            case R.id.dl_tv: // 登录
                AppCommonUtils.startActivityWithBundle(getActivity(), null, LoginActivity.class);
                break;
            case R.id.xgg_tv:
                MainActivity activity = (MainActivity) getActivity();
                break;
            case R.id.js_btn_tv: // 结算
                // With nothing selected, a toast is shown and the method returns before any
                // activity starts.
                if (cartAdapter.getSelectedCount() == 0) {
                    AppCommonUtils.showToast(getString(R.string.hmy_xzbb));
                    return;
                } else {
                    args = new Bundle();
                    args.putFloat("totalPrice", cartAdapter.getSelectedPrice());
                    // getSelectedStores must return an ArrayList at run time, or this cast throws
                    // ClassCastException.
                    ArrayList<StoreList> orderSubStores = (ArrayList<StoreList>) cartAdapter.getSelectedStores();
                    args.putParcelableArrayList("storeList", orderSubStores);
                }
                AppCommonUtils.startActivityWithBundle(getActivity(), args, ConfirmOrderSubmitActivity.class);
                break;
            case R.id.del_btn_tv: // 删除
                // The count is captured here for the dialog message text.
                int count = cartAdapter.getSelectedCount();
                if (cartAdapter.getSelectedCount() == 0) {
                    AppCommonUtils.showToast(getString(R.string.hmy_xzbb));
                    return;
                }
                // Stored in deleteDialog so that CancelDeleteListener can dismiss it. The positive
                // slot carries the cancel label with the dismiss handler, and the negative slot
                // carries the ok label with DeleteConfirmListener.
                deleteDialog = new AlertDialog.Builder(getActivity()).setTitle("")
                        .setMessage(getString(R.string.qr_yjz) + count + getString(R.string.bb_scm))
                        .setPositiveButton(AppCommonUtils.getResString(R.string.cancel), new CancelDeleteListener(this))
                        .setNegativeButton(AppCommonUtils.getResString(R.string.ok), new DeleteConfirmListener(this))
                        .create();
                deleteDialog.show();
                break;
        }
    }

    Dialog deleteDialog;
    /**
     * Created once with this fragment as owner; every cart query in initData reuses this instance.
     */
    private ResponseCallback<JSONObject> cartCallback = new CartResponseCallback(this);
    /**
     * Shared by every guess-you-like request made from showEmptyCart.
     */
    private BaseRequest.ResponseListener guessLikeListener = new ShopCartGuessLikeListener(this);

    @Override
    protected void registerBroadcast() {
        // Any of the three actions makes ShopCartActionReceiver rerun initData.
        actionReceiver = new ShopCartActionReceiver(this);
        registerActions(actionReceiver, "orderAction", "loginSuccessAction", "exitLoginAction");
    }

    /**
     * Passed to the offline-login dialog by CartResponseCallback; its onChanged shows the empty
     * view.
     */
    PreviewListener previewListener = new CameraStopListener(this);

    /**
     * Called by cartAdapter after setCallback in showCartList, and rebuilds the bottom bar from
     * the adapter each time. When no groups remain, for example after every item is deleted, the
     * empty view replaces the list.
     */
    @Override
    public void onChanged() {
        if (cartAdapter.getGroupCount() > 0) {
            allSelectCheck.setChecked(cartAdapter.isAllSelected()); // 设置全选
            if (editMode) {
                // 选中商品个数
                totalLabelText.setText(getString(R.string.yxz));
                selectedNumText.setVisibility(View.VISIBLE);
                deleteText.setVisibility(View.VISIBLE);

                totalPriceText.setVisibility(View.GONE);
                settleText.setVisibility(View.GONE);

                selectedNumText.setText(String.valueOf(cartAdapter.getSelectedCount()));
            } else {
                totalLabelText.setText(getString(R.string.hj));
                selectedNumText.setVisibility(View.GONE);
                deleteText.setVisibility(View.GONE);

                totalPriceText.setVisibility(View.VISIBLE);
                settleText.setVisibility(View.VISIBLE);

                totalPriceText.setText("￥ " + AppState.priceFormat.format(cartAdapter.getSelectedPrice()));
                settleText.setText(getString(R.string.js) + "(" + cartAdapter.getSelectedCount() + ")");
            }
        } else {
            showEmptyCart();
        }
    }

    /**
     * Length of the data array from the last code "1" response; it keeps its old value after an
     * error or when the token is empty.
     */
    int cartCount;

    /**
     * stopRefresh runs at once, so the header closes before the reload's response arrives; with no
     * network only a toast is shown.
     */
    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            initData();
        } else {
            AppCommonUtils.showToast(getString(R.string.my_net_connect));
        }
        stopRefresh();
    }

    @Override
    public void onLoadMore() {
        LogUtil.debug("onLoadMore");
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
        } else {
            AppCommonUtils.showToast(getString(R.string.my_net_connect));
        }
        stopRefresh();
    }

    /**
     * Stamps the header with R.string.today plus the current HH:mm:ss, then ends both the refresh
     * state and the load-more state.
     */
    private void stopRefresh() {
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        String time = format.format(new Date(currentTime));
        cartListView.setRefreshTime(getString(R.string.today) + time);
        cartListView.stopRefresh();
        cartListView.stopLoadMore();
    }
}
