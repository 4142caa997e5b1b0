/*
 * Handles the confirm tap in the spec popup of the detail screen. Both branches store the chosen
 * count (pageIndex) as exchangeNum and join selectedUuids into shopRegion. Both stop with a toast
 * while fewer names are selected than a positive standardCount requires. Exchange type "1" sends
 * the request at once through requestExchange. Any other type computes the points total, then
 * opens the address list when an address is required, or else shows a confirm dialog whose buttons
 * are handled by CancelSweetClickListener and ConfirmSweetClickListener.
 */
package com.jalvanor.qgy.ui.integral;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.ui.my.addresses.AddressListActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class BuyClickListener implements View.OnClickListener {
    /**
     * Package-private so the dialog button listeners can read buyCount, userIntegral, shopRegion
     * and exchangeNum through it.
     */
    final IntegralDetailActivity activity;

    BuyClickListener(IntegralDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // exchangeType must be non-null, since equals is called on it.
        if (this.activity.exchangeType.equals("1")) {
            this.activity.exchangeNum = String.valueOf(this.activity.pageIndex);
            // Selected specs are joined with "@#@"
            this.activity.shopRegion = "";
            // Example: selectedUuids [a, b, c] gives shopRegion "a@#@b@#@c"; an empty list leaves
            // it empty.
            for (int i = 0; i < this.activity.selectedUuids.size(); i++) {
                if (i < this.activity.selectedUuids.size() - 1) {
                    this.activity.shopRegion += this.activity.selectedUuids.get(i) + "@#@";
                } else {
                    this.activity.shopRegion += this.activity.selectedUuids.get(i);
                }
            }
            // A standardCount of -1 or 0 skips the spec check; otherwise the selected names must
            // reach standardCount before going on.
            if (this.activity.standardCount != -1) {
                if (this.activity.standardCount == 0) {
                    Log.d("standardSize:" + this.activity.standardCount, this.activity.standardCount + "");
                } else {
                    if (this.activity.selectedNames.size() < this.activity.standardCount) {
                        this.activity.showToast("请选择商品规格", 2000);
                        return;
                    }
                }
                Log.d("standardSize:" + this.activity.standardCount, this.activity.standardCount + "");
            } else {
                Log.d("standardSize:" + this.activity.standardCount, this.activity.standardCount + "");
            }
            this.activity.requestExchange(this.activity.goodsId, this.activity.exchangeNum, this.activity.shopRegion);
            // The selected uuids are cleared only after the request starts and only in this
            // branch; the early return above leaves them in place.
            this.activity.selectedUuids.clear();
            this.activity.propertyPopup.dismiss();
        } else {
            Bundle bundle = new Bundle();
            this.activity.exchangeNum = String.valueOf(this.activity.pageIndex);
            this.activity.shopRegion = "";
            for (int i = 0; i < this.activity.selectedUuids.size(); i++) {
                if (i < this.activity.selectedUuids.size() - 1) {
                    this.activity.shopRegion += this.activity.selectedUuids.get(i) + "@#@";
                } else {
                    this.activity.shopRegion += this.activity.selectedUuids.get(i);
                }
            }
            if (this.activity.standardCount != -1) {
                if (this.activity.standardCount == 0) {
                    Log.d("standardSize:" + this.activity.standardCount, this.activity.standardCount + "");
                } else {
                    if (this.activity.selectedNames.size() < this.activity.standardCount) {
                        this.activity.showToast("请选择商品规格", 2000);
                        return;
                    }
                }
                Log.d("standardSize:" + this.activity.standardCount, this.activity.standardCount + "");
            } else {
                Log.d("standardSize:" + this.activity.standardCount, this.activity.standardCount + "");
            }
            String exchangement;
            // A price of -1 leaves buyCount as it was and the dialog message empty. Example: count
            // 3 at price 100 gives buyCount 300, formatted into the R.string.bcdh text, with a
            // pickup note appended for store goods.
            if (this.activity.integralPrice != -1) {
                this.activity.buyCount = this.activity.pageIndex * this.activity.integralPrice;
                exchangement = this.activity.goodsInfo.getStoreGood().booleanValue()
                        ? String.format(this.activity.getString(R.string.bcdh), String.valueOf(this.activity.buyCount))
                        + "，门店自提商品需自行联系店员提取"
                        : String.format(this.activity.getString(R.string.bcdh), String.valueOf(this.activity.buyCount));
            } else {
                exchangement = "";
            }
            bundle.putString("exNum", this.activity.exchangeNum);
            bundle.putString("standard", this.activity.shopRegion);
            bundle.putString("goodsId", this.activity.goodsId);
            // A null token is left out of the bundle rather than stored.
            if (this.activity.token != null) {
                bundle.putString("token", this.activity.token);
            }
            bundle.putString("intNum", String.valueOf(this.activity.buyCount));
            // With userIntegral at -1, nothing is opened and the popup stays shown.
            if (this.activity.userIntegral != -1) {
                bundle.putString("integralInt", String.valueOf(this.activity.userIntegral));
                if (this.activity.mustAddress) {
                    AppCommonUtils.startActivityWithBundle(this.activity, bundle, AddressListActivity.class);
                } else {
                    this.activity.showPromptDialog(this.activity.getString(R.string.tbtx), exchangement, this.activity.getString(R.string.qr), this.activity.getString(R.string.cancel), new CancelSweetClickListener(this), new ConfirmSweetClickListener(this));
                }
                this.activity.propertyPopup.dismiss();
            }
        }
    }
}
