/*
 * Copies the coupon code bound at construction to the system clipboard as plain text labelled
 * "Label", then shows a short toast saying it was copied.
 */
package com.jalvanor.qgy.ui.integral.voucher;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.jalvanor.qgy.ui.my.entity.CouponDetailEntity;

class CopyButtonListener implements View.OnClickListener {
    final CouponListAdapter adapter;
    final CouponDetailEntity coupon;

    CopyButtonListener(CouponListAdapter adapter, CouponDetailEntity coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View view) {
        // The adapter's context is used both to reach the clipboard service and to show the toast,
        // so it must stay valid while rows can be clicked.
        ClipboardManager clipboardManager = (ClipboardManager) adapter.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        String str = coupon.getCouCode();
        ClipData clipData = ClipData.newPlainText("Label", str);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(adapter.mContext, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
    }
}
