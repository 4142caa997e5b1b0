/*
 * Caches one coupon row's child views. MyCouponAdapter.getView fills it once per inflated row and
 * keeps it as the row's tag, and the toggle listener changes moreInfo and downIcon through it.
 */
package com.jalvanor.qgy.ui.adapter;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CouponViewHolder {

    LinearLayout ticketBg;

    TextView iconMoney;

    TextView bigText;

    TextView useWhere;

    TextView typeText;

    TextView couponInfo;

    TextView couponTime;

    TextView useNow;

    LinearLayout moreInfo;

    LinearLayout showMoreInfo;

    ImageView downIcon;

    WebView remarksView;

    ImageView useStatusIcon;
}
