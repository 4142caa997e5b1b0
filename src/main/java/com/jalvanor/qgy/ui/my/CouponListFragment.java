/*
 * Shows the signed-in user's coupons in a pull-to-refresh list, with a link to a help page.
 * onActivityCreated binds the views first, then requests page 0 and wires up the item click,
 * pull-to-refresh and load-more handlers. Those handlers reach back into this fragment's
 * package-visible fields (listView, couponList, mLoadMoreListViewContainer) and call loadCoupons.
 * Requests go through MemberApi, with a VoucherPageCallback that carries the requested page
 * number.
 */
package com.jalvanor.qgy.ui.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.service.api.MemberApi;
import com.jalvanor.qgy.ui.my.coupon.CouponAdapter;
import com.jalvanor.qgy.ui.my.entity.CouponDetailEntity;
import com.jalvanor.qgy.ui.webview.NewH5WebViewActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的 - 优惠券-用户拥有的优惠券
 */
public class CouponListFragment extends Fragment implements View.OnClickListener{
    ListView listView;
    CouponAdapter adapter;
    private LinearLayout helpLayout;
    TextView emptyView;
    private View rootView;
    private String storeId = "";
    LoadMoreListViewContainer mLoadMoreListViewContainer;
    PtrClassicFrameLayout mPtrFrameLayout;
    /**
     * Starts as an empty list rather than null, because CouponItemClickListener indexes it by
     * position on every item click.
     */
    List<CouponDetailEntity> couponList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so later onCreateView calls return the same instance
        // instead of inflating again, and the views looked up from it stay the same objects.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_coupon_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initView must run before initData, because initData sets the item click listener on the
        // listView that initView looks up.
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    private void initView(){
        listView = (ListView) rootView.findViewById(R.id.coupon_xlistview);
        helpLayout = (LinearLayout) rootView.findViewById(R.id.ll_coupon_help);
        emptyView = (TextView) rootView.findViewById(R.id.tv_no_coupon);
        helpLayout.setOnClickListener(this);
    }

    private void initData(){
        // Page 0 is the first page, the same page a pull-to-refresh reloads.
        loadCoupons(0);//默认传的是0 第一页
        listView.setOnItemClickListener(new CouponItemClickListener(this));
        initPtrFrame();//显示下拉刷新视图
    }

    /**
     * 初始化下拉刷新
     */
    private void initPtrFrame() {
        mPtrFrameLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptr_frame);
        mLoadMoreListViewContainer = (LoadMoreListViewContainer) rootView.findViewById(R.id.load_more_list_view_container);
        mLoadMoreListViewContainer.useDefaultFooter();
        // Shows the footer's loading state while the first page is loading, not only for later
        // pages.
        mLoadMoreListViewContainer.setShowLoadingForFirstPage(true);

        // A minimum loading time of 0 lets the header close as soon as refreshComplete is called.
        // Durations are in milliseconds: 100 to return to the refresh position and 500 to close
        // the header.
        mPtrFrameLayout.setLoadingMinTime(0);
        mPtrFrameLayout.setResistance(2.5f);
        mPtrFrameLayout.setDurationToClose(100);
        mPtrFrameLayout.setDurationToCloseHeader(500);
        // Ties the header's last-update time to this fragment instance.
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setPtrHandler(new CouponPtrHandler(this));

        //加载更多
        mLoadMoreListViewContainer.setLoadMoreHandler(new CouponLoadMoreHandler(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Opens the help page in NewH5WebViewActivity, passing the title and a URL built from
            // AppConfig.staticBaseUrl.
            case R.id.ll_coupon_help://帮助
                Bundle bundle = new Bundle();
                bundle.putString("title", "抵用券帮助");
                bundle.putString("content", AppConfig.staticBaseUrl + "qa/yhqwt.html");
                AppCommonUtils.startActivityWithBundle(getActivity(), bundle, NewH5WebViewActivity.class);
                break;
        }
    }

    /**
     * 加载抵用券列表
     * @param currentPage 第几页
     */
    final void loadCoupons(int currentPage){
        String token = AppPreferences.getInstance().getToken(MyApplication.instance);
        // With no stored token, no request is sent and the list keeps whatever it already shows.
        if (!TextUtils.isEmpty(token)) {
            MemberApi.getMerchantVouchers(new VoucherPageCallback(this, currentPage));
        }
    }
}
