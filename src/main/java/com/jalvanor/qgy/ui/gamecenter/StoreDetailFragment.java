/*
 * Shows one store's details, with images, names, phone, a customer-service entry, address, a
 * notice in a web view, its packages list and a guess-you-like grid, inside a pull-to-refresh
 * frame. setStore must be called before the view is created, because bindStoreDetail reads the
 * store on every onCreateView. initData requests guess-you-like data for the selected city. A pull
 * runs StorePtrHandler, whose StoreRefreshRunnable repeats that request and queries the stores
 * into storeListListener. Click handling lives in separate listener classes that reach back
 * through package-private fields.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.StoreList;
import com.jalvanor.qgy.service.api.ActivityApi;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.ui.adapter.GuessYouLikeAdapter;
import com.jalvanor.qgy.ui.adapter.StorePackagesAdapter;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.MyOpenGridView;
import com.jalvanor.qgy.widget.MyOpenListView;
import com.jalvanor.qgy.widget.MyWebView;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 商家详情
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
public class StoreDetailFragment extends Fragment {
    /**
     * Inflated once and reused; a retained view is detached from its old parent before being
     * returned.
     */
    private View mView;

    private ImageView bigImage;
    private ImageView smallImage;
    private TextView anotherNameText;
    private TextView nameText;
    private LinearLayout telLayout;
    private TextView telText;
    private LinearLayout customerServiceQqLayout;
    TextView customerServiceQqText;
    private TextView addressText;
    private MyWebView noticeWebView;
    private MyOpenListView packagesListView;
    private StorePackagesAdapter packagesAdapter;
    private MyOpenGridView guessYouLikeGrid;
    GuessYouLikeAdapter guessYouLikeAdapter;
    /**
     * Set through setStore; it must be non-null by onCreateView, or bindStoreDetail throws
     * NullPointerException.
     */
    StoreList store;
    StoreList storeDetail;
    /**
     * The store phone with null mapped to an empty string, set in bindStoreDetail.
     */
    String tel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_store, container, false);
            bigImage = (ImageView) mView.findViewById(R.id.store_big_iv);
            smallImage = (ImageView) mView.findViewById(R.id.store_small_iv);
            anotherNameText = (TextView) mView.findViewById(R.id.store_another_name_tv);
            nameText = (TextView) mView.findViewById(R.id.store_name_tv);
            telLayout = (LinearLayout) mView.findViewById(R.id.store_tel_layout);
            telText = (TextView) mView.findViewById(R.id.store_tel_tv);

            customerServiceQqLayout = (LinearLayout) mView.findViewById(R.id.customer_service_qq_layout);
            customerServiceQqText = (TextView) mView.findViewById(R.id.customer_service_qq_tv);

            addressText = (TextView) mView.findViewById(R.id.store_addr);
            noticeWebView = (MyWebView) mView.findViewById(R.id.buy_notice_wv);
            packagesListView = (MyOpenListView) mView.findViewById(R.id.packages_listview);
            guessYouLikeGrid = (MyOpenGridView) mView.findViewById(R.id.guess_you_like_gv);

            nameText.setFocusable(true);
            nameText.setFocusableInTouchMode(true);
            nameText.requestFocus();

            scrollView = (ScrollView) mView.findViewById(R.id.my_store_scroll);
            
            // scrooView免得ptr下拉事件影响
            setupGuessLikeAdapter();
            setupPtrFrame();
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // These three calls run on every onCreateView, including when a retained view is reused,
        // so the store is rebound and the listeners are re-created each time.
        initData();
        bindStoreDetail(); // 绑定商家详情
        setListener();
        return mView;
    }

    ScrollView scrollView;
    PtrClassicFrameLayout mPtrFrameLayout;

    private void setupPtrFrame() {
        mPtrFrameLayout = (PtrClassicFrameLayout) mView.findViewById(R.id.ptr_frame);
        // No minimum loading time, pull distance damped by a factor of 2.5, and closing durations
        // of 100 ms and 500 ms for the frame and the header.
        mPtrFrameLayout.setLoadingMinTime(0);
        mPtrFrameLayout.setResistance(2.5f);
        mPtrFrameLayout.setDurationToClose(100);
        mPtrFrameLayout.setDurationToCloseHeader(500);
        // The last-update time is tracked per instance of this fragment.
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setPtrHandler(new StorePtrHandler(this));
    }

    /**
     * Requests guess-you-like data only when a city is selected; the reply goes to
     * GuessLikeResponseListener.
     */
    final void initData() {
        String selectedCityId = AppPreferences.getInstance().getSelectedCity(MyApplication.instance);
        if (!TextUtils.isEmpty(selectedCityId)) {
            ActivityApi.getGuessYouLike(selectedCityId, guessLikeListener);
        }
    }

    final void bindStoreDetail() {
        ImageLoader.getInstance().displayImage(store.getStoreBigImgUrl(), bigImage);
        ImageLoader.getInstance().displayImage(store.getStoreSmallImgUrl(), smallImage);
        // Text fields map null to an empty string; image URLs and the notice are passed on as they
        // are.
        anotherNameText.setText(store.getStoreAnotherName() == null ? "" : store.getStoreAnotherName());
        nameText.setText(store.getStoreFullName() == null ? "" : store.getStoreFullName());
        tel = store.getStoreTel() == null ? "" : store.getStoreTel();
        telText.setText(tel);
        // The shown value is an AppConfig.ID_LIST entry picked with AppCommonUtils.randomInt(3),
        // so it can change on each bind.
        customerServiceQqText.setText(AppConfig.ID_LIST[AppCommonUtils.randomInt(3)]);
        addressText.setText(store.getStoreAddress() == null ? "" : store.getStoreAddress());
        noticeWebView.loadContent(store.getStoreNotice());
        // 包月列表
        packagesAdapter = new StorePackagesAdapter(getActivity(), store.getPackages());
        packagesListView.setAdapter(packagesAdapter);
    }

    private void setupGuessLikeAdapter() {
        guessYouLikeAdapter = new GuessYouLikeAdapter(getActivity());
        guessYouLikeGrid.setAdapter(guessYouLikeAdapter);
    }

    private void setListener() {
        // New listener instances are created on each onCreateView, and each replaces the previous
        // one.
        telLayout.setOnClickListener(new ShopLocateClickListener(this));
        // 客服QQ
        customerServiceQqLayout.setOnClickListener(new CopyTextClickListener(this));
        packagesListView.setOnItemClickListener(new PackageItemClickListener(this));
    }

    /**
     * Only stores the reference; the views pick it up on the next onCreateView, not at once.
     */
    public void setStore(StoreList store) {
        this.store = store;
    }

    /**
     * Package-private so that StoreRefreshRunnable can pass it to the store query.
     */
    BaseRequest.ResponseListener storeListListener = new StoreListResponseListener(this);
    private BaseRequest.ResponseListener guessLikeListener = new GuessLikeResponseListener(this);
}
