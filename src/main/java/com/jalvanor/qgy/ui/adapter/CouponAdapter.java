/*
 * Lists coupons and keeps one of them chosen, exposing its uuid, amount and use type through
 * getters. Until a row is tapped, getView checks the first usable coupon (status 0) whose amount
 * equals targetAmount and records it as chosen. A tap handled by CouponSelectListener or
 * CouponSelectFallbackListener turns redPackageSelected on, after which each row's check follows
 * checkedStates, a map keyed by position strings. The view holder colours each row by status,
 * fills its text and, on the "redPackageFlag" page, attaches a tap listener only to rows that
 * qualify; clearSelection resets every entry and the chosen values.
 */
package com.jalvanor.qgy.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.MyCouponNewEntity;
import com.jalvanor.qgy.entity.MyCouponNewEntity.Coupon;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.utils.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CouponAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	
	private List<Coupon> coupons;
	/**
	 * Told through onChanged by the tap listeners after the choice changes; may stay null, in
	 * which case nothing is notified.
	 */
	PreviewListener callback;
	/**
	 * Compared with each coupon's amount in getView to find the auto-checked row; the tap
	 * listeners set it to 0.
	 */
	float targetAmount;
	private String pageFlag;
	String selectedUuid;
	float selectedAmount;
	String selectedUseType;
	
	/**
	 * False until a row is tapped; decides which of the two check rules getView applies.
	 */
	boolean redPackageSelected = false;
	/**
	 * Keys are positions as decimal strings, e.g. "3", so entries describe positions, not coupons,
	 * and exist only for positions that have been bound or tapped.
	 */
	HashMap<String, Boolean> checkedStates = new HashMap<String, Boolean>();
	/**
	 * True until the first auto-check or a clearSelection call; once false, auto mode keeps a row
	 * checked only if its entry is true and its uuid equals selectedUuid.
	 */
	private boolean initialSelectPending = true;
	/**
	 * Upper bound on a coupon's available value, and for use types other than 1 also on its
	 * amount, for its row to get a tap listener.
	 */
	private float maxAvailable;
	private Resources resources;
	public CouponAdapter(Context context,String pageFlag,float targeAmount,float maxAvailable) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		resources = context.getResources();
		this.pageFlag = pageFlag;
		this.targetAmount = targeAmount;
		this.maxAvailable = maxAvailable;
	}
	
	@Override
	public int getCount() {
		return coupons == null ? 0 : coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.red_package_list_item, null,false);
			holder = new CouponViewHolder(convertView);
			// 添加视图到tag
			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}
		Coupon coupon = coupons.get(position);
		float redPackageAmount = coupon.getAmount();
		// Zero only when the amounts are equal under Float.compare, e.g. 10.0f against 10.0f gives
		// 0 while 10.0f against 9.99f gives 1.
		int targe = Float.compare(redPackageAmount, targetAmount);
		if(redPackageSelected){
			if (!TextUtils.isEmpty(pageFlag)) {
				// Other page flags leave the radio button untouched in tap mode.
				if ("redPackageFlag".equals(pageFlag)) {
					boolean checked = false;
					// A row shows checked only if its entry is true and the coupon has status 0;
					// any other row has its entry reset to false, so an unusable coupon cannot
					// stay checked.
					if(checkedStates.get(String.valueOf(position)) != null && checkedStates.get(String.valueOf(position)) && coupon.getCouponStatus() == 0){
						checked = true;
						holder.checkRb.setVisibility(View.VISIBLE);
					}else{
						checked = false;
						checkedStates.put(String.valueOf(position), checked);
						holder.checkRb.setVisibility(View.INVISIBLE);
					}
					
					holder.checkRb.setChecked(checked);
				}
			}
		}else{
		// 默认选中第一张金额与目标金额相等的可用券
		if (targe == 0 && coupon.getCouponStatus() == 0 && (initialSelectPending
				|| (Boolean.TRUE.equals(checkedStates.get(String.valueOf(position))) && TextUtils.equals(coupon.getUuid(), selectedUuid)))) {
			// The flag is cleared right after, so at most one row is ever auto-checked. It is the
			// first match in binding order; a later bind of that same coupon keeps it checked, and
			// any other row takes the else branch.
			holder.checkRb.setChecked(true);
			// Recording the choice here lets the getters return the auto-checked coupon without
			// any tap; the use type is kept as text, e.g. 1 becomes "1".
			selectedUuid = coupon.getUuid();
			selectedAmount = coupon.getAmount();
			selectedUseType = (coupon.getUseType() + "");
			checkedStates.put(String.valueOf(position), true);
			holder.checkRb.setVisibility(View.VISIBLE);
			initialSelectPending = false;
		}else{
			holder.checkRb.setChecked(false);
			// Writing false for every non-matching bound row keeps at most one true entry while in
			// auto mode.
			checkedStates.put(String.valueOf(position), false);
			holder.checkRb.setVisibility(View.INVISIBLE);
		}
		}		
		
		holder.bindCoupon(position, coupon);
		return convertView;
	}

	class CouponViewHolder {

		/**
		 * Gives the listener classes in this package access to the adapter's selection fields
		 * through the holder.
		 */
		final CouponAdapter adapter = CouponAdapter.this;
		LinearLayout rootLayout;
		TextView nameTv;
		TextView priceSymbolTv;
		TextView countTv;
		TextView useRangeTv;
		TextView effectiveTimeTv;
		RadioButton checkRb;
		LinearLayout ticketBgLayout;
		TextView typeTv;

		public CouponViewHolder(View convertView) {
			rootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
			nameTv = (TextView) convertView.findViewById(R.id.red_package_name_iv);
			priceSymbolTv = (TextView) convertView.findViewById(R.id.red_package_price_symbols_iv);
			countTv = (TextView) convertView.findViewById(R.id.red_package_count_tv);
			useRangeTv = (TextView) convertView.findViewById(R.id.red_package_use_range_tv);
			effectiveTimeTv = (TextView) convertView.findViewById(R.id.red_package_effective_time_tv);
			checkRb = (RadioButton) convertView.findViewById(R.id.red_package_check_rb);
			ticketBgLayout = (LinearLayout) convertView.findViewById(R.id.lin_ticket_bg);
			typeTv = (TextView) convertView.findViewById(R.id.tv_coupon_type);
		}

		public void bindCoupon(int position, Coupon coupon) {
			int couponStatus = coupon.getCouponStatus();
			coupon.getLx();
			nameTv.setText(coupon.getCouponName());
			// Status 2 greys all text and status 0 uses the active colours and picks the
			// background by use type; other statuses change nothing, so a recycled view keeps its
			// previous row's colours.
			if(couponStatus == 2){
				nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.font_gray_color));
				priceSymbolTv.setTextColor(ContextCompat.getColor(mContext, R.color.font_gray_color));
				countTv.setTextColor(ContextCompat.getColor(mContext, R.color.font_gray_color));
				useRangeTv.setTextColor(ContextCompat.getColor(mContext, R.color.font_gray_color));
				effectiveTimeTv.setTextColor(ContextCompat.getColor(mContext, R.color.font_gray_color));
			}else if(couponStatus == 0){
				nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
				priceSymbolTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
				countTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
				useRangeTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
				effectiveTimeTv.setTextColor(ContextCompat.getColor(mContext, R.color.font_gray_color));
				if (coupon.getUseType() == 0) {// 红包背景
					ticketBgLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ticket_bj02));
					typeTv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.round_corner_btn_bg_red));
					typeTv.setText(R.string.coupon_red);
				} else if (coupon.getUseType() == 1) {// 购币劵背景
					ticketBgLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ticket_bj01));
					typeTv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.round_corner_btn_bg_blue));
					typeTv.setText(R.string.buy_coin_coupon);
				}
			}
			
			float price = coupon.getAmount();
			// The cast truncates toward zero, so an amount of 12.9 shows as "12".
			countTv.setText((int) price + "");
			// With a store id the text names the store and available value; otherwise a value of 0
			// picks one fixed string and any other value is placed between two string resources.
			if(StringUtils.isNotNull(coupon.getStoreId()) && coupon.getStoreId().length() > 0){
				useRangeTv.setText(String.format(resources.getString(R.string.xghbsm), coupon.getStoreName(), coupon.getAvailable()+""));
			}else{
				useRangeTv.setText(coupon.getAvailable() == 0 ? resources.getString(R.string.wtj_sy) : resources.getString(R.string.m) + coupon.getAvailable() + resources.getString(R.string.y_sy));
			}
			
			// 有效期
			String effectiveTime = coupon.getCreateDate() + "-" + coupon.getExpireDate();
			if (!TextUtils.isEmpty(effectiveTime)) {
				effectiveTimeTv.setText(effectiveTime);
			} else {
				effectiveTimeTv.setText("");
			}
			if (!TextUtils.isEmpty(pageFlag)) {
				// Tag and listener are cleared first because the view is recycled; otherwise a row
				// that no longer qualifies would keep the previous row's coupon and tap handler.
				rootLayout.setTag(R.id.red_package, null);
				rootLayout.setOnClickListener(null);
				// 可用的券点击后设为选中
				if ("redPackageFlag".equals(pageFlag) && coupon.getAvailable() <= maxAvailable && coupon.getCouponStatus() == 0) {
					// Use type 1 qualifies on available value and status alone; other types also
					// need an amount at or below maxAvailable, e.g. with maxAvailable 50 a coupon
					// of amount 60 gets no listener.
					if(coupon.getUseType()==1){
						rootLayout.setTag(R.id.red_package, coupon);
						rootLayout.setOnClickListener(new CouponSelectListener(this, position));
					}else{
						if(price <= maxAvailable){
							rootLayout.setTag(R.id.red_package, coupon);
							rootLayout.setOnClickListener(new CouponSelectFallbackListener(this, position));
						}
					}
				}
			}
		}
	}

	public String getSelectedUuid(){
		return selectedUuid;
	}
	
	public float getSelectedAmount(){
		return selectedAmount;
	}
	
	public String getSelectedUseType(){
		return selectedUseType;
	}
	
	/**
	 * Marks every known position unchecked and blanks the chosen values; with initialSelectPending
	 * false and no true entry left, neither check rule checks any row on the redraw.
	 */
	public void clearSelection(){
		Iterator<String> iterator = checkedStates.keySet().iterator();
		while(iterator.hasNext()){
			String key = iterator.next();
			checkedStates.put(key, false);
		}
		selectedAmount = 0;
		selectedUuid = "";
		selectedUseType = "";
		initialSelectPending = false;
		notifyDataSetChanged();
	}
	
	public void setCallback(PreviewListener callback){
		this.callback = callback;
	}
	
	/**
	 * Replaces the list and redraws; checkedStates keeps its position keys, so existing entries
	 * now apply to whatever rows sit at those positions.
	 */
	public void setCoupons(List<MyCouponNewEntity.Coupon> coupons){
		this.coupons = coupons;
		notifyDataSetChanged();
	}
	

	/**
	 * Appends to the current list, so setCoupons must have supplied a non-null list first.
	 */
	public void addCoupons(List<MyCouponNewEntity.Coupon> coupons){
		this.coupons.addAll(coupons);
		notifyDataSetChanged();
	}
	
	public List<Coupon> getCoupons(){
		return coupons;
	}
}
