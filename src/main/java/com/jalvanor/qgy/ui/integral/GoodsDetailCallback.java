/*
 * Fills IntegralDetailActivity from the goods detail response: banner images, the price with or
 * without a discount, popup info, buy state, the web description, and either the exchange or the
 * lottery section. For voucher goods it also shows the shop address and stores the shop's phone,
 * coordinates and address on the activity. A success or an error response closes the loading
 * dialog, and a non-success code shows the server message.
 */
package com.jalvanor.qgy.ui.integral;

import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jalvanor.qgy.entity.IntegralStoreDetaiEntiry;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.StringUtils;

class GoodsDetailCallback implements BaseRequest.ResponseListener {
    final IntegralDetailActivity activity;

    GoodsDetailCallback(IntegralDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast requires the request to deliver an IntegralStoreDetaiEntiry.
        IntegralStoreDetaiEntiry secKillDetailEntiry = (IntegralStoreDetaiEntiry) response;
        showGoodsDetail(secKillDetailEntiry);
        DialogUtils.dismissDialog(activity.mLoadingDialog);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        DialogUtils.dismissDialog(activity.mLoadingDialog);
    }

    public void showGoodsDetail(IntegralStoreDetaiEntiry integralDetaiEntiry) {
        // Only code "1" fills the screen, and getData is dereferenced without a check in that
        // case.
        if ("1".equals(integralDetaiEntiry.getCode())) {
            if (integralDetaiEntiry.getData().getGoodsInfo() == null) {
                Log.d("tag", "getGoodsImgs==null");
            } else {
                activity.goodsInfo = integralDetaiEntiry.getData().getGoodsInfo();
                // Each successful response appends to goodsList, so two calls add the same goods
                // twice.
                activity.goodsList.add(integralDetaiEntiry.getData().getGoodsInfo());
                // Banners are set only when the image list is non-null and non-empty; otherwise
                // the banner is left as it was.
                if (integralDetaiEntiry.getData().getGoodsInfo().getGoodsImgs() != null && integralDetaiEntiry.getData().getGoodsInfo().getGoodsImgs().size() != 0) {
                    if (integralDetaiEntiry.getData().getGoodsInfo().getGoodsImgs().size() != 0) {
                        activity.goodsImgs = activity.goodsInfo.getGoodsImgs();
                        activity.setBannerUrls(activity.goodsImgs);
                    }
                }
                activity.bindGoodsInfo();

                //设置优惠
                if (StringUtils.isNotEmpty(activity.goodsInfo.getDiscountDisplay())) {
                    activity.integralFromView.setText(String.valueOf(activity.goodsInfo.getDiscountIntegral()));
                    activity.discountLayout.setVisibility(View.VISIBLE);
                    activity.discountNumView.setText(activity.goodsInfo.getDiscountDisplay());
                    activity.oldPriceView.setText(activity.goodsInfo.getIntegral() + "奇豆");
                    activity.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    activity.integralFromView.setText(String.valueOf(activity.integralPrice));
                    activity.discountLayout.setVisibility(View.GONE);
                    // Setting the flags to 0 undoes the strike-through from the discount branch,
                    // along with any other paint flags on that view.
                    activity.oldPriceView.getPaint().setFlags(0);
                }

                activity.bindPopupInfo(activity.goodsInfo);
                activity.refreshBuyState(activity.goodsInfo);
                activity.loadWebDetail(activity.descUrl);

                // getLottery picks which of the two action layouts shows; exactly one is visible.
                if (activity.goodsInfo.getLottery()) {
                    activity.exchangeLayout.setVisibility(View.GONE);
                    activity.lotteryLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.exchangeLayout.setVisibility(View.VISIBLE);
                    activity.lotteryLayout.setVisibility(View.GONE);
                }

                // A non-empty voucher id marks voucher goods, whose shop phone, coordinates and
                // address are copied onto the activity.
                if (StringUtils.isNotEmpty(activity.goodsInfo.getVoucherId())) {
                    //电子券类型，显示可用商家地址
                    activity.addressLayout.setVisibility(View.VISIBLE);

                    activity.addressView.setText(activity.goodsInfo.getVoucherShopAddress());
                    activity.phoneNum = activity.goodsInfo.getVoucherShopTel();
                    activity.latitude = activity.goodsInfo.getVoucherShopWD();
                    activity.longitude = activity.goodsInfo.getVoucherShopJD();
                    activity.address = activity.goodsInfo.getVoucherShopAddress();
                } else {
                    activity.addressLayout.setVisibility(View.GONE);
                }
            }
        } else {
            activity.showToast(integralDetaiEntiry.getMessage(), Toast.LENGTH_SHORT);
        }
    }
}
