/*
 * Shopping-cart screen that shows the user's stores and items in an expanding list, or an empty
 * state with recommendations. initView binds the views and registers a receiver that re-runs
 * initData on order and login broadcasts. initData either resets a tokenless user to logged out or
 * queries the cart; CartResponseListener fills storeList and dataSize before it calls
 * refreshCartState. showCartList builds the adapter, whose onChanged callbacks keep the select-all
 * box, total and counts current. The click handler toggles edit mode, opens checkout or confirms
 * deletion. The package's listener classes share state with the activity through its
 * package-private fields.
 */
package com.jalvanor.qgy.ui.shopcart;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.entity.StoreList;
import com.jalvanor.qgy.interfaces.callbacks.ResponseCallback;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.service.api.ActivityApi;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.ShoppingCartApi;
import com.jalvanor.qgy.ui.adapter.GuessYouLikeAdapter;
import com.jalvanor.qgy.ui.adapter.ShopCartAdapter;
import com.jalvanor.qgy.ui.base.BaseActivity;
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
 * 购物车
 */
@SuppressLint("SimpleDateFormat")
public class ShopcartActivity extends BaseActivity implements View.OnClickListener, PreviewListener, XExpandableListView.IRefreshListener {

    /**
     * 购物车店铺列表
     */
    public  static List<StoreList> storeList;

    /**
     * setupGuessLike recreates this on each showEmptyState call; GuessLikeResponseListener fills
     * it and ItemClickListener marks its selected cell.
     */
    GuessYouLikeAdapter guessLikeAdapter;

    /**
     * 为你推荐
     */
    private GridView guessLikeGrid;

    /**
     * Holds the delete-confirmation dialog that onClick created last; CancelDialogListener
     * dismisses it. It stays null until the first delete.
     */
    Dialog dialog;

    /**
     * 购物车空状态
     */
    private ImageView emptyImage;

    private LinearLayout emptyLayout;

    /**
     * Visible in the empty state only when the login state is not 1; otherwise scGgLayout is shown
     * in its place.
     */
    private LinearLayout dlLayout;

    private LinearLayout scGgLayout;

    private TextView dlText;

    private TextView ksText;

    private TextView xggText;

    //编辑
    private TextView editText;

    private TextView totalLabel;

    /**
     * Package-private so that SelectAllClickListener can rewrite the total; onChanged shows it
     * only outside edit mode.
     */
    TextView totalPriceText;

    private TextView selectedNumText;

    private TextView settleText;

    private TextView deleteText;

    //购物车显示布局
    private RelativeLayout cartLayout;

    //购物车商品列表
    private XExpandableListView cartListView;

    /**
     * Created in showCartList only when the cart has items. onChanged and the edit, settle and
     * delete branches of onClick all use it, and they are reachable only after showCartList
     * attached their listeners.
     */
    ShopCartAdapter cartAdapter;

    //全选标识
    CheckBox selectAllBox;

    //购物车商品条数
    int dataSize;

    //返回按钮
    private ImageButton backButton;

    //编辑模式标识,默认false
    private boolean editMode;

    //广播声明
    protected BroadcastReceiver receiver;

    /**
     * These callbacks are created by field initialisers, so one instance of each serves every
     * request this activity makes.
     */
    private ResponseCallback<JSONObject> cartListener = new CartResponseListener(ShopcartActivity.this);

    private BaseRequest.ResponseListener guessListener = new GuessLikeResponseListener(ShopcartActivity.this);

    /**
     * Handed to LoginHelper's offline-login dialog, which reports back through it to
     * showEmptyState.
     */
    PreviewListener cartChangeListener = new CartChangeListener(ShopcartActivity.this);

    @Override
    protected void initView() {
    	setMyContentView(R.layout.shop_cart); //shop_cart布局
    	backButton = (ImageButton)findViewById(R.id.back_btn);
    	emptyLayout = (LinearLayout)findViewById(R.id.shop_cart_empty_layout);
    	emptyImage = (ImageView)findViewById(R.id.shopcart_kong_iv);
    	dlLayout = (LinearLayout)findViewById(R.id.dl_layout);
    	dlText = (TextView)findViewById(R.id.dl_tv);
    	ksText = (TextView)findViewById(R.id.ksc_tv);
    	xggText = (TextView)findViewById(R.id.xgg_tv);
    	scGgLayout = (LinearLayout)findViewById(R.id.sc_gg_layout);
    	guessLikeGrid = (GridView)findViewById(R.id.guess_you_like_gv);
    	editText = (TextView)findViewById(R.id.bj_wc_tv);
        cartLayout = (RelativeLayout)findViewById(R.id.shop_cart_layout);
        cartListView = (XExpandableListView) findViewById(R.id.shop_cart_listview);
        totalLabel = (TextView)findViewById(R.id.hj_yx_tv);
        selectAllBox = (CheckBox)findViewById(R.id.all_select_cb);
        totalPriceText = (TextView)findViewById(R.id.total_price_tv);
        selectedNumText = (TextView)findViewById(R.id.seleted_num_tv);
        settleText = (TextView)findViewById(R.id.js_btn_tv);
        deleteText = (TextView)findViewById(R.id.del_btn_tv);
        
        // The receiver registered here stays active until onDestroy unregisters it.
        registerBroadcast();
    }

    @Override
    protected void initData() {
    	String token = AppPreferences.getInstance().getToken(MyApplication.instance);
        // An empty token counts as logged out: the stored login state is reset to 0, so
        // refreshCartState goes straight to the logged-out empty view without a network call. A
        // null token does not equal the empty string and is passed to queryCart unchanged.
        if("".equals(token)){
        	AppPreferences.getInstance().setLoginState(MyApplication.instance, 0);
        	refreshCartState();
        }else{
        	// The reply arrives later in CartResponseListener, which sets dataSize and storeList
        	// before it calls refreshCartState.
        	ShoppingCartApi.queryCart(token, cartListener);	
        }
    }

    /*
    根据登录状态和 dataSize 值刷新购物车状态
     */
    final void refreshCartState(){
        // The list is shown only when the login state is exactly 1 and dataSize is positive.
        // dataSize keeps its last value when a reply's code is not 1, and the logged-out branch
        // ignores it.
        if(AppPreferences.getInstance().getLoginState(MyApplication.instance)==1){
        	if(dataSize > 0){
                backButton.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                cartLayout.setVisibility(View.VISIBLE);
                editText.setVisibility(View.VISIBLE);
                showCartList();
        	}else{
                showEmptyState();
        	}
        }else{
        	showEmptyState();
        }
    }

    final void showEmptyState(){
        // The login state decides which empty-state panel is visible: 1 shows scGgLayout, and any
        // other value shows dlLayout.
        if(AppPreferences.getInstance().getLoginState(MyApplication.instance)==1){
        	dlLayout.setVisibility(View.GONE);
        	scGgLayout.setVisibility(View.VISIBLE);
        }else{
        	dlLayout.setVisibility(View.VISIBLE);
        	scGgLayout.setVisibility(View.GONE);
        }
        backButton.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        cartLayout.setVisibility(View.GONE);
        editText.setVisibility(View.INVISIBLE);
        
        //取消listview焦点
        emptyImage.setFocusable(true);
        emptyImage.setFocusableInTouchMode(true);
        emptyImage.requestFocus();
        //为您推荐
        setupGuessLike();
        // Recommendations are requested only when a city is stored; with no city, the fresh
        // adapter from setupGuessLike stays empty.
        String cityCode = AppPreferences.getInstance().getSelectedCity(MyApplication.instance);
        if (!TextUtils.isEmpty(cityCode)) {
			ActivityApi.getGuessYouLike(cityCode, guessListener);
		}

    }

    private void showCartList(){
                // A new adapter wraps the static storeList on every call, so the view shows
                // whatever CartResponseListener put there last.
                cartAdapter = new ShopCartAdapter(ShopcartActivity.this, storeList);
                cartListView.setAdapter(cartAdapter);
                cartListView.setGroupIndicator(null);
                cartListView.setChildDivider(ContextCompat.getDrawable(this, R.drawable.line)); //设置子项分隔线


                //设置默认代开
                int groupCount = cartAdapter.getGroupCount();
                LogUtil.debug("mShopCarAdapter.getGroupCount():" + groupCount);
                // Expanding every group first means the flattened adapter read below counts child
                // rows as well, so the height sum includes them.
                for (int i = 0; i < groupCount; i++) {
                    cartListView.expandGroup(i);
                }

                /*根据各子项高度重新设置 ExpandableListView 的高度，
                * 使其全部显示
                * */

                ListAdapter listAdapter = cartListView.getAdapter();
                if (null != listAdapter) {
                    int count = listAdapter.getCount();
                    int height = 0;
                    for (int i = 0; i < count; i++) {
                        // Each row is built fresh and measured with spec 0, which is unspecified
                        // mode, giving its natural height.
                        View view = listAdapter.getView(i, null, cartListView);
                        view.measure(0, 0);
                        height += view.getMeasuredHeight();
                    }
                    ViewGroup.LayoutParams params = cartListView.getLayoutParams();
                    int itemHeight = cartListView.getDividerHeight();
                    // The height is the sum of the rows plus one divider between each pair. For
                    // example, 5 rows of 100px with a 2px divider give 500 + 2*4 = 508px.
                    params.height = height + itemHeight * (listAdapter.getCount() - 1);
                    cartListView.setLayoutParams(params);

                    //关闭上拉加载更多
                    cartListView.setPullLoadEnable(false);
                    // These listeners are attached again on every call, replacing the earlier
                    // ones; the refresh listener sends pull-to-refresh to onRefresh.
                    cartListView.setIExpandableListViewListener(this);
                    // The adapter reports selection changes through onChanged on this activity.
                    cartAdapter.setCallback(ShopcartActivity.this);
                    //编辑
                    editText.setOnClickListener(this);
                    //结算
                    settleText.setOnClickListener(this);
                    //删除
                    deleteText.setOnClickListener(this);

                    //初始化时默认全选
                    selectAllBox.setChecked(true);
                    // setChecked only ticks the box and does not fire SelectAllClickListener, so
                    // the adapter's selection stays as the adapter built it; the total and settle
                    // count are read from that selection.
                    totalPriceText.setText("￥ " + AppState.priceFormat.format(cartAdapter.getSelectedPrice()));
                    settleText.setText(getString(R.string.js) + "(" + cartAdapter.getSelectedCount() + ")");
                }
    }

    /*
设置为你推荐
*/
    private void setupGuessLike(){
        // Each call replaces the grid's previous adapter, so results from an earlier request no
        // longer show.
        guessLikeAdapter = new GuessYouLikeAdapter(this);
        guessLikeGrid.setAdapter(guessLikeAdapter);
    }
    
  /*
     * 获取自适应高度的为你推荐
     */
    final void adjustGuessLikeHeight() {
        // Called by GuessLikeResponseListener after the adapter receives data, and sizes the grid
        // so that every row shows.
        GridView gridView = guessLikeGrid;
        GuessYouLikeAdapter listAdapter = (GuessYouLikeAdapter) gridView.getAdapter();
        if (listAdapter != null) {
            int count = listAdapter.getCount();
            int height = 0;
            int heigth=AppCommonUtils.dipToPx(10);
            int count1;
            // The row count is two cells per row, rounded up; for example, 5 items give 3 rows.
            // The loop measures the first rows-many items and takes each height as one row's
            // height.
            if(count%2==0){
            	count1 = count/2;
            }else{
            	count1 = count/2+1;
            }
            for (int i = 0; i < count1; i++) {
                View view = listAdapter.getView(i, null, gridView);
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                height += view.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            // Two items or fewer, which is one row, get no spacing; otherwise 10dp is added per
            // row. For example, 5 items of 200px, with 10dp converting to 30px, give 600 + 3*30 =
            // 690px.
            if(count<=2){
                params.height = height;
            }else{
                params.height = height+count1*heigth;
            }
            gridView.setLayoutParams(params);
        }
    }

	@Override
	protected void setListener() {
		// Only views present in every state are wired here; the edit, settle and delete buttons
		// are wired in showCartList, once a cart list exists.
		backButton.setOnClickListener(this);//返回
		dlText.setOnClickListener(this);
		ksText.setOnClickListener(this);
		xggText.setOnClickListener(this);
    	guessLikeGrid.setOnItemClickListener(new ItemClickListener(ShopcartActivity.this));
    	selectAllBox.setOnClickListener(new SelectAllClickListener(ShopcartActivity.this));
	}

	@Override
	protected void initBar() {
        hideMyActionBar();  
	}   
  
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.bj_wc_tv:
		//点击编辑和完成触发
            if (editMode) {
                editMode = false;
                editText.setText(getString(R.string.bj));
            } else {
                editMode = true;
                editText.setText(getString(R.string.wc));
            }

            //设置购物车适配器的编辑模式
            cartAdapter.setEditMode(editMode);
            break;
		case R.id.dl_tv:
			// Opens login without finishing this activity, so its receiver can still reload the
			// cart if a login-success broadcast arrives.
			AppCommonUtils.startActivityWithBundle(ShopcartActivity.this, null,LoginActivity.class);
			break;
		case R.id.xgg_tv:
			AppCommonUtils.startActivityWithBundle(ShopcartActivity.this, null,MainActivity.class);
			finish();
			break;
		case R.id.js_btn_tv:
            // Settling needs at least one selected item; the bundle then carries the selected
            // price as a float and the selected stores as a parcelable list.
            if (cartAdapter.getSelectedCount() == 0) {
            	AppCommonUtils.showToast(getString(R.string.hmy_xzbb));
                return;
            }
            
            Bundle bundle3 = new Bundle();
            bundle3.putFloat("totalPrice", cartAdapter.getSelectedPrice());
            // The cast requires getSelectedStores to return an ArrayList; any other List type
            // throws ClassCastException here.
            bundle3.putParcelableArrayList("storeList", (ArrayList<StoreList>) cartAdapter.getSelectedStores());
            //去结算
            AppCommonUtils.startActivityWithBundle(ShopcartActivity.this,bundle3,ConfirmOrderSubmitActivity.class);
			break;
		case R.id.del_btn_tv:
            // The count is read before the dialog opens, and the message places it between the
            // qr_yjz and bb_scm strings; for example, 3 selected items put 3 between them.
            int count = cartAdapter.getSelectedCount();
            if (count == 0) {
            	AppCommonUtils.showToast(getString(R.string.hmy_xzbb));
                return;
            }
            //取消/确定对话框
            dialog = new AlertDialog.Builder(ShopcartActivity.this).setTitle("").
                    setMessage(getString(R.string.qr_yjz) + count + getString(R.string.bb_scm)).
                    setPositiveButton(AppCommonUtils.getResString(R.string.cancel), new CancelDialogListener(ShopcartActivity.this)).
                    setNegativeButton(AppCommonUtils.getResString(R.string.ok), new ClearCartConfirmListener(ShopcartActivity.this)).create();
            // The cancel-labelled text is on the positive button and the ok-labelled text on the
            // negative one, and each listener matches its label. The dialog is kept in the field
            // so that CancelDialogListener can reach it.
            dialog.show();
			break;			
		}
	}
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// storeList is static and outlives the activity, so it is cleared here; the null check
		// covers a session in which no successful cart reply arrived.
		if(storeList !=null && storeList.size() >0){
			storeList.clear();
		}
		// Unregisters the receiver that registerBroadcast added in initView.
		if(receiver!=null){
        	unregisterReceiver(receiver);
		}
	}
	
	  @Override
	  public void onChanged() {
		  // The adapter calls this after its contents or selection change; with zero groups the
		  // screen falls back to the empty state.
		  if (cartAdapter.getGroupCount() > 0) { //购物车中有商品
	            // The select-all box follows isAllSelected on every change, whatever the edit
	            // mode.
	            selectAllBox.setChecked(cartAdapter.isAllSelected());

	            //编辑模式
	            if (editMode) {
	                totalLabel.setText(getString(R.string.yxz));
	                selectedNumText.setVisibility(View.VISIBLE);
	                deleteText.setVisibility(View.VISIBLE);
	                totalPriceText.setVisibility(View.GONE);
	                settleText.setVisibility(View.GONE);
	                selectedNumText.setText(String.valueOf(cartAdapter.getSelectedCount()));
	            } else {
	                totalLabel.setText(getString(R.string.hj));
	                selectedNumText.setVisibility(View.GONE);
	                deleteText.setVisibility(View.GONE);
	                totalPriceText.setVisibility(View.VISIBLE);
	                settleText.setVisibility(View.VISIBLE);
	                totalPriceText.setText("￥ " + AppState.priceFormat.format(cartAdapter.getSelectedPrice()));
	                settleText.setText(getString(R.string.js) + "(" + cartAdapter.getSelectedCount() + ")");
	            }
	        } else{
	            showEmptyState();
	        }
	  }

	@Override
	public void onRefresh() {
		//判断网络是否连接
		if(NetworkUtils.isNetworkConnected(ShopcartActivity.this)){
			initData();
		}else{
			AppCommonUtils.showToast(getString(R.string.my_net_connect));
		}
        updateRefreshTime();
	}

	@Override
	public void onLoadMore() {
		//判断网络是否连接
		if(!NetworkUtils.isNetworkConnected(ShopcartActivity.this)){
			AppCommonUtils.showToast(getString(R.string.my_net_connect));
		}
        updateRefreshTime();
	}
	
	/*
	 * 更新刷新时间显示
	 */
    private void updateRefreshTime() {
        long curTime = System.currentTimeMillis();
        // The label is the today string followed by HH:mm:ss; for example, 14:05:09 for that time.
        SimpleDateFormat tmpFormat = new SimpleDateFormat("HH:mm:ss");
        String str = tmpFormat.format(new Date(curTime));
        cartListView.setRefreshTime(getString(R.string.today)+ str);
        // Both stop calls run whichever gesture started the refresh.
        cartListView.stopRefresh();
        cartListView.stopLoadMore();
    }
    
    /**
	 * 注册
	 * @param receiver
	 * @param actions
	 */
	protected void registerActions(BroadcastReceiver receiver, String... actions) {
		// All given actions go into one filter, so a single registration covers them.
		IntentFilter filter = new IntentFilter();
		for (String action : actions) {
			filter.addAction(action);
		}

		registerReceiver(receiver, filter);
	}

	protected void registerBroadcast() {
		// These three actions are the same ones CartBroadcastReceiver tests for, so each broadcast
		// delivered here triggers initData.
		receiver = new CartBroadcastReceiver(ShopcartActivity.this);
		registerActions(receiver, "orderAction", "loginSuccessAction", "exitLoginAction");
	}
}
