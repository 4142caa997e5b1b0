/*
 * Handles the package-detail response for PackageDetailActivity when the request already delivers
 * a parsed PackagesEntity. Code "1" rebuilds the activity's packages and store, binds the store
 * info, banner and detail, and requests guess-you-like items for the saved city. Other codes show
 * a prompt whose confirm button closes the activity. The progress dialog is removed after either
 * branch and on network errors.
 */
package com.jalvanor.qgy.ui.store;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.Packages;
import com.jalvanor.qgy.entity.PackagesEntity;
import com.jalvanor.qgy.entity.StoreList;
import com.jalvanor.qgy.service.api.ActivityApi;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppPreferences;

class PackageDetailLoadListener implements BaseRequest.ResponseListener{
    final PackageDetailActivity activity;

    PackageDetailLoadListener(PackageDetailActivity activityParam) {
        this.activity = activityParam;
    }
    @Override
    public void onResponse(Object response) {

        // The cast expects the request to parse into PackagesEntity; any other type throws
        // ClassCastException before the dialog is removed.
        PackagesEntity entity = (PackagesEntity) response;
        handleResponse(entity);
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.removeProgressDialog();

    }

    public void handleResponse(PackagesEntity o){
        if ("1".equals(o.getCode())) {

            activity.packages = new Packages();
            activity.packages.setPackagesId(o.getData().getPackagesId());
            activity.packages.setPackagesBigUrl(o.getData().getPackagesBigUrl());
            activity.packages.setPackagesDesc(o.getData().getPackagesDesc());
            activity.packages.setPackagesName(o.getData().getPackagesName());
            activity.packages.setPackagesSales(o.getData().getPackagesSales());
            // The "" prefix turns the currency into text, so 150 becomes "150".
            activity.packages.setPackagesGameCurrency(""+ o.getData().getPackagesGameCurrency());
            Double newPrice = o.getData().getPackagesNewPrice();
            Double oldPrice = o.getData().getPackagesOldPrice();
            // Prices are narrowed from Double to float; a null price throws NullPointerException
            // here.
            activity.packages.setPackagesNewPrice(newPrice.floatValue());
            activity.packages.setPackagesOldPrice(oldPrice.floatValue());
            activity.packages.setPackagesSmallUrl(o.getData().getPackagesSmallUrl());
//                活动是否隐藏
            activity.packages.setPackagesHiddenBuy(o.getData().getPackagesHiddenBuy());
            activity.packages.setPackagesType(o.getData().getPackagesType());
            activity.packages.setPackagesTips(o.getData().getPackagesTips());
//                设置是否可以购买
            activity.packages.setPackagesBuyFlag(o.getData().getPackagesBuyFlag());
//                设置是否可以使难道券
            activity.packages.setPackagesCouponFlag(o.getData().getPackagesCouponFlag());
//                剩余数量
            activity.packages.setPackagesLeftTimes(o.getData().getPackagesLeftTimes());

//                设置商店信息
            activity.store = new StoreList();

            activity.store.setStoreId(o.getData().getStoreId());
            activity.store.setStoreFullName(o.getData().getStoreFullName());
            activity.store.setStoreAddress(o.getData().getStoreAddress());
            activity.store.setStoreTel(o.getData().getStoreTel());
//                设置兑换金币的比例
            activity.store.setStoreCoinWorth(o.getData().getCoinWorth());

            // These three calls take no arguments, so packages and store must be set before they
            // run.
            activity.bindStoreInfo();

            activity.setupBanner();
//            该商品的详情信息
            activity.bindPackageDetail();

            String currId = AppPreferences.getInstance().getSelectedCity(MyApplication.appContext);
            // An empty or missing selected city skips the guess-you-like request; its reply goes
            // to activity.storeLoadListener.
            if(!TextUtils.isEmpty(currId)){
                ActivityApi.getGuessYouLike(currId,activity.storeLoadListener);
            }

        } else {
            activity.showPromptDialog(activity.getString(R.string.ts), o.getMessage(), activity.getString(R.string.qr),
                    new PackagePromptCloseListener(this));

        }
        // Runs after both branches, so the progress dialog is removed on success and when the
        // prompt is shown; an exception thrown above skips this line.
        activity.removeProgressDialog();
    }
}
