/*
 * Handles the confirm button of NewAKeyBuyActivity's popup. For type 1 it packs the package, the
 * activity's buyCount and the store into a bundle and opens ConfirmOrderSubmitActivity. Any other
 * type opens LoginActivity instead. The popup is dismissed before either path.
 */
package com.jalvanor.qgy.ui.store;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.jalvanor.qgy.entity.Packages;
import com.jalvanor.qgy.entity.StoreList;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.ui.order.ConfirmOrderSubmitActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

import java.util.ArrayList;
import java.util.List;

class PackageConfirmClickListener implements View.OnClickListener {
    final NewAKeyBuyActivity activity;
    final int type;
    final Packages packages;
    final StoreList storeList;

    PackageConfirmClickListener(NewAKeyBuyActivity activityParam, int typeParam, Packages packagesParam,
                                StoreList storeListParam) {
        this.activity = activityParam;
        this.type = typeParam;
        this.packages = packagesParam;
        this.storeList = storeListParam;
    }

    @Override
    public void onClick(View v) {

        activity.dismissPopup();
        if (type == 1) {

            activity.popupDialog.dismiss();
            Bundle b = new Bundle();
//          商品总的金币
            if (packages.getPackagesNewPrice() != null) {
                // totalPrice is the new price times buyCount; for example 12.5 × 3 gives 37.5.
                // When the price is null, the key is left out of the bundle.
                b.putFloat("totalPrice", packages.getPackagesNewPrice() * activity.buyCount);
            }
            List<StoreList> storeLists = new ArrayList<StoreList>();
            List<Packages> packagesLists = new ArrayList<Packages>();
//          设置该商品购买的数量
            packages.setShopCartSamePackagesCount(activity.buyCount);

            packagesLists.add(packages);
//          设置该商店列表该商品的信息列表
            storeList.setPackages(packagesLists);
//          装入商品到商店中去
            storeLists.add(storeList);
//          传递商店的下订单信息
            b.putParcelableArrayList("storeList", (ArrayList<? extends Parcelable>) storeLists);
//            传递该商品所需的金币数
            b.putString("packagesCoin", packages.getPackagesGameCurrency());
//            传递该商品的数量
            b.putInt("mCurTcCount", activity.buyCount);

            AppCommonUtils.startActivityWithBundle(activity, b, ConfirmOrderSubmitActivity.class);
        }else{
           AppCommonUtils.startActivityWithBundle(activity,null,LoginActivity.class);
        }
    }
}
