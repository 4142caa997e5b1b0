/*
 * Fills a list with coupon rows from a list handed to setData, and reuses each inflated row
 * through a CouponViewHolder kept in its tag. getView styles a row from two codes. couponStatus 0,
 * 1 or 2 decides whether the use button shows, whether the row is colored or gray, and which stamp
 * appears. useType 0, 1 or 2 decides the label, the colors, and whether an amount or a name is
 * shown. The remarks toggle and panel are then set, and new click listeners tied to the current
 * coupon are attached.
 */
package com.jalvanor.qgy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.MyCouponNewEntity;
import com.jalvanor.qgy.utils.StringUtils;

import java.util.List;

/**
 * 优惠券列表适配器
 */
public class MyCouponAdapter extends BaseAdapter {

    /**
     * Package-private so both row listeners can read it. CouponUseClickListener casts it to
     * CouponActivity, so the adapter has to be built with that activity wherever the use button
     * can be tapped.
     */
    Context mContext;

    /**
     * Held as the same reference passed to setData and read on every bind, so a change to this
     * list shows only after the adapter is notified.
     */
    private List<MyCouponNewEntity.Coupon> coupons;

    public MyCouponAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Only swaps the reference and does not call notifyDataSetChanged; the caller has to do that
     * for a visible list to redraw.
     */
    public void setData(List<MyCouponNewEntity.Coupon> coupons) {
        this.coupons = coupons;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setData and simply
        // reports 0 rows.
        if (coupons != null && coupons.size() > 0) {
            return coupons.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Indexes the list directly, so position must lie in 0..getCount()-1.
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id follows the slot, not the coupon, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final CouponViewHolder couponViewHolder;
        // A new row is inflated and all its children are looked up once into the holder. A
        // recycled convertView takes the holder back from its tag and skips every findViewById
        // call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_coupon, null);
            couponViewHolder = new CouponViewHolder();
            couponViewHolder.iconMoney = (TextView) convertView.findViewById(R.id.icon_money);
            couponViewHolder.bigText = (TextView) convertView.findViewById(R.id.tv_big_text);
            couponViewHolder.useWhere = (TextView) convertView.findViewById(R.id.tv_use_where);
            couponViewHolder.typeText = (TextView) convertView.findViewById(R.id.tv_coupon_type);
            couponViewHolder.couponInfo = (TextView) convertView.findViewById(R.id.tv_coupon_info);
            couponViewHolder.couponTime = (TextView) convertView.findViewById(R.id.tv_coupon_time);
            couponViewHolder.useNow = (TextView) convertView.findViewById(R.id.tv_use_now);
            couponViewHolder.showMoreInfo = (LinearLayout) convertView.findViewById(R.id.lin_show_more_info);
            couponViewHolder.moreInfo = (LinearLayout) convertView.findViewById(R.id.lin_more_info);
            couponViewHolder.ticketBg = (LinearLayout) convertView.findViewById(R.id.lin_ticket_bg);
            couponViewHolder.downIcon = (ImageView) convertView.findViewById(R.id.iv_down);
            couponViewHolder.remarksView = (WebView) convertView.findViewById(R.id.wv_remarks);
            couponViewHolder.useStatusIcon = (ImageView) convertView.findViewById(R.id.iv_use_status);
            // getTag below casts back to CouponViewHolder, so any convertView handed in must have
            // come from this branch.
            convertView.setTag(couponViewHolder);
        } else {
            couponViewHolder = (CouponViewHolder) convertView.getTag();
        }

        final MyCouponNewEntity.Coupon coupon = coupons.get(position);

        // Each status and type pair sets the same group of views, so a recycled row does not keep
        // the previous coupon's styling. A status or useType outside 0 to 2 matches no branch and
        // leaves those views as the last bind left them.
        if (coupon.getCouponStatus() == 0) {

            // Status 0 is the only case with a visible use button, and CouponUseClickListener also
            // ignores taps on any other status.
            couponViewHolder.useNow.setVisibility(View.VISIBLE);

            // useType 1 uses the blue ticket_bj01 background and the buy-coin label. It shows the
            // amount at 60sp with the currency icon and the available-amount line.
            if (coupon.getUseType() == 1) {
                couponViewHolder.ticketBg.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ticket_bj01));
                couponViewHolder.typeText.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.round_corner_btn_bg_blue));
                couponViewHolder.typeText.setText(R.string.buy_coin_coupon);
                couponViewHolder.useNow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.round_corner_btn_text_blue));
                couponViewHolder.useNow.setTextColor(mContext.getResources().getColor(R.color.blue_color));
                // Appending an empty string turns whatever getAmount returns into its text form.
                couponViewHolder.bigText.setText(coupon.getAmount() + "");
                couponViewHolder.bigText.setTextSize(60f);
                // String.format fills the availabe_money resource's placeholder with the available
                // value, converted to text first.
                couponViewHolder.useWhere.setText(String.format(mContext.getString(R.string.availabe_money), coupon.getAvailable() + ""));
                couponViewHolder.iconMoney.setVisibility(View.VISIBLE);
                couponViewHolder.useWhere.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the toggle's space in the layout so the row height does not
                // change, unlike GONE.
                couponViewHolder.showMoreInfo.setVisibility(View.INVISIBLE);

            } else if (coupon.getUseType() == 0) {
                couponViewHolder.ticketBg.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ticket_bj02));
                couponViewHolder.typeText.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.round_corner_btn_bg_red));
                couponViewHolder.typeText.setText(R.string.coupon_red);
                couponViewHolder.useNow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.round_corner_btn_text_red));
                couponViewHolder.useNow.setTextColor(mContext.getResources().getColor(R.color.red_color));
                couponViewHolder.bigText.setText(coupon.getAmount() + "");
                couponViewHolder.bigText.setTextSize(60f);
                couponViewHolder.useWhere.setText(String.format(mContext.getString(R.string.availabe_money), coupon.getAvailable() + ""));
                couponViewHolder.iconMoney.setVisibility(View.VISIBLE);
                couponViewHolder.useWhere.setVisibility(View.VISIBLE);
                couponViewHolder.showMoreInfo.setVisibility(View.INVISIBLE);
            } else if (coupon.getUseType() == 2) {
                couponViewHolder.ticketBg.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ticket_bj04));
                couponViewHolder.typeText.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.round_corner_btn_bg_yellow));
                couponViewHolder.typeText.setText(R.string.coupon_dis);
                couponViewHolder.useNow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.round_corner_btn_text_yellow));
                couponViewHolder.useNow.setTextColor(mContext.getResources().getColor(R.color.yellow_color_new));
                couponViewHolder.bigText.setText(coupon.getCpName());
                couponViewHolder.bigText.setTextSize(30f);
                couponViewHolder.iconMoney.setVisibility(View.GONE);
                couponViewHolder.useWhere.setVisibility(View.GONE);
                couponViewHolder.showMoreInfo.setVisibility(View.VISIBLE);
            }

            // A status 0 coupon carries no stamp, while statuses 1 and 2 each show one.
            couponViewHolder.useStatusIcon.setVisibility(View.GONE);

        } else if (coupon.getCouponStatus() == 1) {

            // For status 1 the button is hidden but keeps its space. All three types share the
            // gray ticket_bj03 background and gray colors and differ only in label and in amount
            // versus name.
            couponViewHolder.useNow.setVisibility(View.INVISIBLE);

            if (coupon.getUseType() == 1) {

                couponViewHolder.ticketBg.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ticket_bj03));
                couponViewHolder.typeText.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.round_corner_btn_bg_gray));
                couponViewHolder.typeText.setText(R.string.buy_coin_coupon);
                couponViewHolder.useNow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.round_corner_btn_text_gray));
                couponViewHolder.useNow.setTextColor(mContext.getResources().getColor(R.color.bg_gray));
                couponViewHolder.bigText.setText(coupon.getAmount() + "");
                couponViewHolder.bigText.setTextSize(60f);
                couponViewHolder.useWhere.setText(String.format(mContext.getString(R.string.availabe_money), coupon.getAvailable() + ""));
                couponViewHolder.iconMoney.setVisibility(View.VISIBLE);
                couponViewHolder.useWhere.setVisibility(View.VISIBLE);
                couponViewHolder.showMoreInfo.setVisibility(View.INVISIBLE);
            } else if (coupon.getUseType() == 0) {
                couponViewHolder.ticketBg.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ticket_bj03));
                couponViewHolder.typeText.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.round_corner_btn_bg_gray));
                couponViewHolder.typeText.setText(R.string.coupon_red);
                couponViewHolder.useNow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.round_corner_btn_text_gray));
                couponViewHolder.useNow.setTextColor(mContext.getResources().getColor(R.color.bg_gray));
                couponViewHolder.bigText.setText(coupon.getAmount() + "");
                couponViewHolder.bigText.setTextSize(60f);
                couponViewHolder.useWhere.setText(String.format(mContext.getString(R.string.availabe_money), coupon.getAvailable() + ""));
                couponViewHolder.iconMoney.setVisibility(View.VISIBLE);
                couponViewHolder.useWhere.setVisibility(View.VISIBLE);
                couponViewHolder.showMoreInfo.setVisibility(View.INVISIBLE);
            } else if (coupon.getUseType() == 2) {
                couponViewHolder.ticketBg.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ticket_bj03));
                couponViewHolder.typeText.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.round_corner_btn_bg_gray));
                couponViewHolder.typeText.setText(R.string.coupon_dis);
                couponViewHolder.useNow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.round_corner_btn_text_gray));
                couponViewHolder.useNow.setTextColor(mContext.getResources().getColor(R.color.bg_gray));
                couponViewHolder.bigText.setText(coupon.getCpName());
                couponViewHolder.bigText.setTextSize(30f);
                couponViewHolder.iconMoney.setVisibility(View.GONE);
                couponViewHolder.useWhere.setVisibility(View.GONE);
                couponViewHolder.showMoreInfo.setVisibility(View.VISIBLE);
            }

            // The ticket_use01 stamp marks status 1, and status 2 below uses ticket_use02 instead.
            couponViewHolder.useStatusIcon.setVisibility(View.VISIBLE);
            couponViewHolder.useStatusIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ticket_use01));

        } else if (coupon.getCouponStatus() == 2) {

            // Status 2 styles every type exactly as status 1 does, and only the stamp at the end
            // differs.
            couponViewHolder.useNow.setVisibility(View.INVISIBLE);

            if (coupon.getUseType() == 1) {
                couponViewHolder.ticketBg.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ticket_bj03));
                couponViewHolder.typeText.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.round_corner_btn_bg_gray));
                couponViewHolder.typeText.setText(R.string.buy_coin_coupon);
                couponViewHolder.useNow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.round_corner_btn_text_gray));
                couponViewHolder.useNow.setTextColor(mContext.getResources().getColor(R.color.bg_gray));
                couponViewHolder.bigText.setText(coupon.getAmount() + "");
                couponViewHolder.bigText.setTextSize(60f);
                couponViewHolder.useWhere.setText(String.format(mContext.getString(R.string.availabe_money), coupon.getAvailable() + ""));
                couponViewHolder.iconMoney.setVisibility(View.VISIBLE);
                couponViewHolder.useWhere.setVisibility(View.VISIBLE);
                couponViewHolder.showMoreInfo.setVisibility(View.INVISIBLE);
            } else if (coupon.getUseType() == 0) {
                couponViewHolder.ticketBg.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ticket_bj03));
                couponViewHolder.typeText.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.round_corner_btn_bg_gray));
                couponViewHolder.typeText.setText(R.string.coupon_red);
                couponViewHolder.useNow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.round_corner_btn_text_gray));
                couponViewHolder.useNow.setTextColor(mContext.getResources().getColor(R.color.bg_gray));
                couponViewHolder.bigText.setText(coupon.getAmount() + "");
                couponViewHolder.bigText.setTextSize(60f);
                couponViewHolder.useWhere.setText(String.format(mContext.getString(R.string.availabe_money), coupon.getAvailable() + ""));
                couponViewHolder.iconMoney.setVisibility(View.VISIBLE);
                couponViewHolder.useWhere.setVisibility(View.VISIBLE);
                couponViewHolder.showMoreInfo.setVisibility(View.INVISIBLE);
            } else if (coupon.getUseType() == 2) {
                couponViewHolder.ticketBg.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ticket_bj03));
                couponViewHolder.typeText.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.round_corner_btn_bg_gray));
                couponViewHolder.typeText.setText(R.string.coupon_dis);
                couponViewHolder.useNow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.round_corner_btn_text_gray));
                couponViewHolder.useNow.setTextColor(mContext.getResources().getColor(R.color.bg_gray));
                couponViewHolder.bigText.setText(coupon.getCpName());
                couponViewHolder.bigText.setTextSize(30f);
                couponViewHolder.iconMoney.setVisibility(View.GONE);
                couponViewHolder.useWhere.setVisibility(View.GONE);
                couponViewHolder.showMoreInfo.setVisibility(View.VISIBLE);
            }

            // The stamp image is set on each bind because a recycled row may have carried the
            // other status's stamp.
            couponViewHolder.useStatusIcon.setVisibility(View.VISIBLE);
            couponViewHolder.useStatusIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ticket_use02));
        }

        // Whether remarks exist alone decides if the toggle shows, whatever the type branch set.
        // The panel and arrow follow the coupon's own open state, so a recycled row doesn't keep
        // the previous coupon's.
        if (StringUtils.isNotEmpty(coupon.getRemarks())) {
            couponViewHolder.showMoreInfo.setVisibility(View.VISIBLE);
            // The remarks are loaded as HTML into the WebView, with the charset given inside the
            // MIME type string.
            couponViewHolder.remarksView.loadData(coupon.getRemarks(), "text/html; charset=UTF-8", null);
        } else {
            // With no remarks the toggle is hidden but keeps its space. moreInfo below still
            // follows the coupon's showInfo flag.
            couponViewHolder.showMoreInfo.setVisibility(View.INVISIBLE);
        }
        couponViewHolder.moreInfo.setVisibility(coupon.isShowInfo() ? View.VISIBLE : View.GONE);
        couponViewHolder.downIcon.setImageDrawable(mContext.getResources().getDrawable(coupon.isShowInfo() ? R.drawable.up : R.drawable.down));

        // The two dates are joined exactly as returned, with a single hyphen and no spaces or
        // reformatting.
        couponViewHolder.couponTime.setText(coupon.getCreateDate() + "-" + coupon.getExpireDate());
        couponViewHolder.couponInfo.setText(coupon.getCouponName());

        // A new listener is made on every bind so it holds this position's coupon and holder.
        // Keeping the listener from the row's first bind would toggle a coupon that is no longer
        // shown there.
        couponViewHolder.showMoreInfo.setOnClickListener(new CouponInfoToggleListener(this, coupon, couponViewHolder));

        // Attached for every status, because the listener itself returns at once unless the
        // coupon's status is 0.
        couponViewHolder.useNow.setOnClickListener(new CouponUseClickListener(this, coupon));

        return convertView;
    }
}
