/*
 * Parses the package-detail reply from its text form into a PackagesEntity with Gson. On code "1"
 * it copies the fields into new Packages and StoreList objects on PackageDetailActivity, binds the
 * store info, banner and package detail, and requests guess-you-like items for the saved city.
 * Other codes show a prompt whose confirm button closes the activity. The progress dialog is
 * removed before parsing starts.
 */
package com.jalvanor.qgy.ui.store;

import android.text.TextUtils;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.Packages;
import com.jalvanor.qgy.entity.PackagesEntity;
import com.jalvanor.qgy.entity.StoreList;
import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.service.api.ActivityApi;
import com.jalvanor.qgy.utils.AppPreferences;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class PackageDetailJsonListener extends ApiCallback {

    final PackageDetailActivity activity;

    PackageDetailJsonListener(PackageDetailActivity activityParam) {
        this.activity = activityParam;
    }


    @Override
    public void onResponse(Object response) {
        activity.removeProgressDialog();
        // PackagesEntityTypeToken subclasses TypeToken<PackagesEntity>, so getType hands Gson the
        // exact target type.
        Type jsonThird = new PackagesEntityTypeToken(this).getType();

        PackagesEntity o;
        // response is converted back to text with toString, so it must print as the reply's JSON.
        o = new Gson().fromJson(response.toString(), jsonThird);

        if ("1".equals(o.getCode())) {

            activity.packages = new Packages();
            activity.packages.setPackagesId(o.getData().getPackagesId());
            activity.packages.setPackagesBigUrl(o.getData().getPackagesBigUrl());
            activity.packages.setPackagesDesc(o.getData().getPackagesDesc());
            activity.packages.setPackagesName(o.getData().getPackagesName());
            activity.packages.setPackagesSales(o.getData().getPackagesSales());
            // Concatenating with "" stores the currency as text, so 200 becomes "200".
            activity.packages.setPackagesGameCurrency("" + o.getData().getPackagesGameCurrency());
            Double newPrice = o.getData().getPackagesNewPrice();
            Double oldPrice = o.getData().getPackagesOldPrice();
            // Prices arrive as Double and are narrowed to float; a null price throws
            // NullPointerException at floatValue.
            activity.packages.setPackagesNewPrice(newPrice.floatValue());
            activity.packages.setPackagesOldPrice(oldPrice.floatValue());
            activity.packages.setPackagesSmallUrl(o.getData().getPackagesSmallUrl());
            activity.packages.setPackagesHiddenBuy(o.getData().getPackagesHiddenBuy());
            activity.packages.setPackagesType(o.getData().getPackagesType());
            activity.packages.setPackagesTips(o.getData().getPackagesTips());
            activity.packages.setPackagesBuyFlag(o.getData().getPackagesBuyFlag());
            activity.packages.setPackagesCouponFlag(o.getData().getPackagesCouponFlag());
            activity.packages.setPackagesLeftTimes(o.getData().getPackagesLeftTimes());
//            设置商品唯一二维码
            activity.packages.setUniqueQRCode(o.getData().getUniqueQRCode());

            activity.store = new StoreList();

            activity.store.setStoreId(o.getData().getStoreId());
            activity.store.setStoreFullName(o.getData().getStoreFullName());
            activity.store.setStoreAddress(o.getData().getStoreAddress());
            activity.store.setStoreTel(o.getData().getStoreTel());
//                设置兑换金币的比例
            activity.store.setStoreCoinWorth(o.getData().getCoinWorth());

            // The bind methods take no arguments, so packages and store must both be filled in
            // before they run.
            activity.bindStoreInfo();

            activity.setupBanner();

            activity.bindPackageDetail();

            String currId = AppPreferences.getInstance().getSelectedCity(MyApplication.appContext);
            // If no city is selected, the guess-you-like request is skipped; its reply goes to
            // activity.storeLoadListener.
            if(!TextUtils.isEmpty(currId)){
                ActivityApi.getGuessYouLike(currId,activity.storeLoadListener);
            }

        } else {
            activity.showPromptDialog(activity.getString(R.string.ts), o.getMessage(), activity.getString(R.string.qr),
                    new PackagePromptDismissListener(this));
        }

    }
}
