/*
 * Coupon list fragment that fetches coupons with its status and type filters and shows them in a
 * pull-to-refresh list. The view is built once: initView creates the adapter, and initData sets up
 * refresh and load-more, then requests page "1". CouponResponseListener writes that response back
 * into adapter and emptyView. reloadCoupons swaps the filters and fetches again.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.MyCouponNewEntity;
import com.jalvanor.qgy.http.ApiRequests;
import com.jalvanor.qgy.ui.adapter.MyCouponAdapter;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

@SuppressLint({"ValidFragment"})
public class UnusedCouponFragment extends Fragment {
    // These fields are package-private so the listener classes in this package can read and set
    // them.
    MyCouponAdapter adapter;
    MyCouponNewEntity couponEntity;
    TextView emptyView;
    ListView listView;
    LoadMoreListViewContainer mLoadMoreListViewContainer;
    PtrClassicFrameLayout mPtrFrameLayout;
    private View mView;
    private String statusFilter;
    private String typeFilter;

    // The filters are kept in fields and sent with every getMyCoupons request.
    public UnusedCouponFragment(String statusFilter, String typeFilter) {
        this.statusFilter = statusFilter;
        this.typeFilter = typeFilter;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (this.mView == null) {
            this.mView = inflater.inflate(R.layout.fragment_un_use_coupon, container, false);
            initView();
            initData();
        } else {
            // Reused view: detach it from its previous container, or adding it again throws. No
            // reload happens on reuse.
            ViewGroup parent = (ViewGroup) this.mView.getParent();
            if (parent != null) {
                parent.removeView(this.mView);
            }
        }
        return this.mView;
    }

    private void initView() {
        this.listView = (ListView) this.mView.findViewById(R.id.lv_coupon);
        this.emptyView = (TextView) this.mView.findViewById(R.id.tv_no_redpackage);
        this.adapter = new MyCouponAdapter(getActivity());
        this.listView.setAdapter(this.adapter);
    }

    private void initData() {
        // Refresh views must exist before the first request, because the response stops both
        // indicators only when they are non-null.
        initRefreshViews();
        loadCoupons("1");
    }

    // Replaces both filters and fetches page "1" again; the adapter content is replaced when the
    // response arrives.
    public void reloadCoupons(String statusFilter, String typeFilter) {
        this.statusFilter = statusFilter;
        this.typeFilter = typeFilter;
        loadCoupons("1");
    }

    // Every request builds a new CouponResponseListener, so overlapping requests each apply their
    // own result in the order they arrive.
    final void loadCoupons(String page) {
        ApiRequests.getMyCoupons(page, this.statusFilter, this.typeFilter, new CouponResponseListener(this));
    }

    private void initRefreshViews() {
        this.mPtrFrameLayout = (PtrClassicFrameLayout) this.mView.findViewById(R.id.ptr_frame);
        this.mLoadMoreListViewContainer = (LoadMoreListViewContainer) this.mView.findViewById(R.id.load_more_list_view_container);
        this.mLoadMoreListViewContainer.setShowLoadingForFirstPage(true);
        // Refresh tuning: no minimum loading time, pull resistance 2.5, 100 ms to close and 500 ms
        // to close the header.
        this.mPtrFrameLayout.setLoadingMinTime(0);
        this.mPtrFrameLayout.setResistance(2.5f);
        this.mPtrFrameLayout.setDurationToClose(100);
        this.mPtrFrameLayout.setDurationToCloseHeader(500);
        this.mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        this.mPtrFrameLayout.setPtrHandler(new CouponRefreshHandler(this));
        this.mLoadMoreListViewContainer.setLoadMoreHandler(new LoadMoreRefreshListener(this));
    }
}
