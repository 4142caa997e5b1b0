/*
 * Shows an order list for one order type, with pull-to-refresh and paged load-more. The host calls
 * loadOrders first, which stores the type and may show a loading dialog, and every later request
 * reads that stored type. Pull-down and scroll-to-bottom go through OrderPtrHandler and
 * OrderLoadMoreHandler, whose delayed runnables call loadFirstPage or loadNextPage. Each request
 * gets a fresh OrderResponseListener tagged 547 for a first page or 546 for a next page. That
 * listener fills the adapter, replaces orders with the newest page, and closes the dialog, the
 * header and the footer.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.OrderList;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.service.api.OrderApi;
import com.jalvanor.qgy.ui.adapter.OrderListAdapter;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

/**
 * des:
 * 我的订单列表
 */
public class MyOrderListFragment extends Fragment implements AdapterView.OnItemClickListener {

    private LinearLayout emptyLayout;
    private TextView browseButton; // 随便逛逛,跳转到首页

    // 数据相关
    List<OrderList> orders;
    OrderListAdapter orderAdapter;
    private View mView;
    /**
     * Set only by loadOrders and sent with every request, so it stays null until the host calls
     * loadOrders.
     */
    private String orderType; // 订单类型

    // 刷新加载相关
    Dialog mLoadingDialog;
    PtrClassicFrameLayout mPtrFrameLayout;
    LoadMoreListViewContainer mLoadMoreListViewContainer;
    ListView mListView;

    // 关闭当前页面的回调
    PreviewListener sessionCallback = new FinishActivityCallback(this);

    /**
     * The inflated view is kept in mView and reused when the fragment's view is recreated. A view
     * can have only one parent, so the cached view is first removed from its old container;
     * otherwise re-attaching it would fail. Adapter and refresh setup therefore run once per
     * fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_my_order_list, container, false);

            emptyLayout = (LinearLayout) mView.findViewById(R.id.my_order_empty_layout);
            browseButton = (TextView) mView.findViewById(R.id.casually_browse_tv);

            mListView = (ListView) mView.findViewById(R.id.pullToRefresh_listview);
            mListView.setCacheColorHint(ContextCompat.getColor(getActivity(), R.color.transparent));
            mListView.setDividerHeight(0);
            setupAdapter();
            setupRefreshViews();

        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        setListener();
        return mView;
    }

    private void setListener() {
    }

    /**
     * 设置刷新Header和Footer
     */
    private void setupRefreshViews() {
        mPtrFrameLayout = (PtrClassicFrameLayout) mView.findViewById(R.id.ptr_frame);
        mLoadMoreListViewContainer = (LoadMoreListViewContainer) mView.findViewById(R.id.load_more_list_view_container);
        mLoadMoreListViewContainer.useDefaultFooter();
        mLoadMoreListViewContainer.setShowLoadingForFirstPage(true);
        // No minimum loading time, pull resistance 2.5, 100 ms to snap back and 500 ms to close
        // the header. The header stays shown during a refresh until the response listener calls
        // refreshComplete.
        mPtrFrameLayout.setLoadingMinTime(0);
        mPtrFrameLayout.setResistance(2.5f);
        mPtrFrameLayout.setDurationToClose(100);
        mPtrFrameLayout.setDurationToCloseHeader(500);
        mPtrFrameLayout.setKeepHeaderWhenRefresh(true);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        // Both handlers delay their work, 100 ms for refresh and 500 ms for load-more, by posting
        // runnables that call back into this fragment.
        mPtrFrameLayout.setPtrHandler(new OrderPtrHandler(this));
        mLoadMoreListViewContainer.setLoadMoreHandler(new OrderLoadMoreHandler(this));
    }

    /**
     * 设置订单列表适配器
     */
    private void setupAdapter() {
        orderAdapter = new OrderListAdapter(getActivity());
        mListView.setAdapter(orderAdapter);
    }

    /**
     * 设置订单类型并加载第一页数据
     */
    public void loadOrders(String type, Activity activity) {
        // Stored before any request, because requestOrders reads orderType instead of taking it as
        // an argument.
        orderType = type;
        // Offline, no dialog is shown, but loadFirstPage still runs.
        if (NetworkUtils.isNetworkAvailable(MyApplication.instance)) {
            // 只有当网络存在的时候显示加载提示
            mLoadingDialog = DialogUtils.showLoadingDialog(activity);
            mLoadingDialog.show();
        }
        loadFirstPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 加载第一页数据
     */
    public void loadFirstPage() {
        // 547 marks a first-page request with no last ID. The listener then replaces the adapter's
        // orders, and on an empty answer it shows the empty view.
        requestOrders(547, "");
    }


    /**
     * 请求订单列表
     *
     * @param requestType 请求类型
     * @param lastId      上一页最后一条订单的ID
     */
    private void requestOrders(int requestType, String lastId) {
        String token = AppPreferences.getInstance().getToken(MyApplication.instance);
        // Without a stored token the method returns before any request, so no response handling
        // follows.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // Each call builds its own listener carrying requestType. Overlapping first-page and
        // next-page answers are therefore told apart by the request that started them, not by
        // shared state.
        OrderApi.queryOrderList(orderType, lastId, new OrderResponseListener(this, requestType));
    }

    /**
     * 加载下一页
     */
    final void loadNextPage() {
        if (NetworkUtils.isNetworkAvailable(MyApplication.instance)) {
            // orders holds only the most recently received page, because the listener replaces it
            // on each non-empty answer. Its last entry is therefore the last order shown. Example:
            // after two pages of 10, orders holds the second 10 and lastId is that page's tenth
            // ID. OrderLoadMoreRunnable checks that orders is non-empty before calling here.
            String lastId = orders.get(orders.size() - 1).getOrderId();
            requestOrders(546, lastId);
        } else {
            AppCommonUtils.showToast(getString(R.string.my_net_connect));
        }
    }

    /**
     * 显示空页面
     */
    final void showEmptyView() {
        // Only reveals the empty layout and does not hide the list. The click listener is set
        // again on each call, replacing the previous one.
        emptyLayout.setVisibility(View.VISIBLE);
        browseButton.setOnClickListener(new OrderEmptyClickListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
