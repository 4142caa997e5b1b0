/*
 * Recomputes the cart footer after a selection change. It counts the selected items and totals
 * their point cost. It then disables and greys the settle button when the total exceeds the
 * balance, syncs the select-all box, and writes the total and count labels. It reads cartEntity
 * and userIntegral from the activity, so the cart must already be loaded.
 */
package com.jalvanor.qgy.ui.shoppingcar;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.ShoppingCarEntity;
import com.jalvanor.qgy.utils.StringUtils;

class RefreshCartRunnable implements Runnable {
    final ShoppingCarActivity activity;

    RefreshCartRunnable(ShoppingCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int checkProdutNumsCount = 0;//已选商品的数量
        int sumIntegral = 0;//用户选择了某几项商品后的总消耗
//         循环选择商品的数量
                for (ShoppingCarEntity.Data item: activity.cartEntity.data) {
                    if (item.isSelect()) {
                        checkProdutNumsCount++;

                        // A non-empty discount display prices the item at its discount points,
                        // otherwise at its normal points; cost is quantity times price, e.g. 2 ×
                        // 150 = 300.
                        if (StringUtils.isNotEmpty(item.getDiscountDisplay())) {
                            int iPrice = Integer.valueOf(item.getDiscountIntegral()).intValue();
                            sumIntegral = sumIntegral + item.getExCartNum() * iPrice;
                        } else {
                            int iPrice = Integer.valueOf(item.getIntegral()).intValue();
                            sumIntegral = sumIntegral + item.getExCartNum() * iPrice;
                        }
                    }
                }

                //用户剩余奇币不足
                if (sumIntegral > activity.userIntegral) {
                    activity.settleButton.setBackgroundResource(R.color.clean_btn);
                    activity.settleButton.setClickable(false);
                } else {
                    activity.settleButton.setBackgroundResource(R.color.red_color);
                    activity.settleButton.setClickable(true);
                }
                //用户选择了全部的产品
                if (checkProdutNumsCount == activity.cartEntity.data.size()) {
                    activity.checkAllBox.setChecked(true);
                } else {
                    activity.checkAllBox.setChecked(false);
                }
                activity.totalIntegralText.setText(sumIntegral + "奇豆");
                activity.settleButton.setText(String.format(activity.getString(R.string.js_shopping_car), checkProdutNumsCount + ""));
            }
        }
