/*
 * Opens a page for a tapped voucher category according to its type: "1" opens CouponActivity with
 * setcurrentIndex set to 1, "2" opens GameSdkWebviewActivity, and "0" or any other value does
 * nothing.
 */
package com.jalvanor.qgy.ui.order.adapter;

import android.content.Intent;
import android.view.View;

import com.jalvanor.qgy.entity.CategoryEntity;
import com.jalvanor.qgy.ui.my.CouponActivity;
import com.jalvanor.qgy.ui.webview.GameSdkWebviewActivity;

class GroupClickListener implements View.OnClickListener {
  final CouponGroupAdapter adapter;
  final CategoryEntity.CategoryList category;

  GroupClickListener(final CouponGroupAdapter adapter, CategoryEntity.CategoryList category) {
    this.adapter = adapter;
    this.category = category;
  }

  @Override public void onClick(View v) {
    if (!category.getCategoryType().equals("0")) {
      if (category.getCategoryType().equals("1")) {
        // No new-task flag is added, so the adapter's context must be one that can start
        // activities directly.
        Intent intent = new Intent(adapter.mContext, CouponActivity.class);
        intent.putExtra("setcurrentIndex", 1);
        adapter.mContext.startActivity(intent);
      } else if (category.getCategoryType().equals("2")) {
        // No extras are passed, so the web view page gets no data about the tapped category.
        Intent  intent = new Intent(adapter.mContext, GameSdkWebviewActivity.class);
        adapter.mContext.startActivity(intent);
      }
    }
  }
}
