/*
 * Handles the cart-list response. It dismisses the loading dialog, parses the response text as
 * JSON into a cart entity kept on the activity, and hands that entity's item list to the adapter.
 * It then switches the screen between the filled-cart layout and the empty-cart layout.
 */
package com.jalvanor.qgy.ui.shoppingcar;

import android.view.View;

import com.jalvanor.qgy.entity.ShoppingCarEntity;
import com.jalvanor.qgy.http.ApiCallback;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class CartDataCallback extends ApiCallback {
    final ShoppingCarActivity activity;

    CartDataCallback(ShoppingCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        activity.loadingDialog.dismiss();

        Type shopCarType = new CartDataTypeToken(this).getType();
        Gson shopCarCollect = new Gson();
        // Replaces the activity's cartEntity, which the click handlers and RefreshCartRunnable
        // read later; o.toString() is parsed directly as the JSON body.
        activity.cartEntity = shopCarCollect.fromJson(o.toString(), shopCarType);
        activity.cartAdapter.setData(activity.cartEntity.getData());
        activity.cartAdapter.notifyDataSetChanged();

        // A null list and a zero-length list both take the empty branch, so the empty-cart layout
        // shows in either case.
        if (activity.cartEntity.getData() != null && activity.cartEntity.getData().size() > 0) {
            activity.checkViewLayout.setVisibility(View.VISIBLE);//显示底部操作栏
            activity.lineImage.setVisibility(View.VISIBLE);//显示全选条目的上边线
            activity.bottomLineImage.setVisibility(View.VISIBLE);//显示全选条目的下边线
            activity.notEmptyCartLayout.setVisibility(View.VISIBLE);//显示非空购物车图标
            activity.emptyCartLayout.setVisibility(View.GONE);//隐藏空购物车图标
        } else {
            //购物车无商品时
            activity.checkViewLayout.setVisibility(View.INVISIBLE);//隐藏全选条目
            activity.lineImage.setVisibility(View.INVISIBLE);//隐藏全选条目的上边线
            activity.bottomLineImage.setVisibility(View.INVISIBLE);//隐藏全选条目的下边线
            activity.notEmptyCartLayout.setVisibility(View.GONE);//隐藏非空购物车图标
            activity.emptyCartLayout.setVisibility(View.VISIBLE);//显示空购物车图标
        }
    }
}
