/*
 * Lists return-goods records, one row each, reusing row views through a holder kept in the view
 * tag. The holder fills status, store name, item image, name, count, price and amounts from the
 * record and wires the row to ReturnGoodsDetailClickListener, which reaches the activity through
 * the holder's adapter reference. setReturnGoods replaces the list and addReturnGoods appends to
 * it, each followed by a redraw.
 */
package com.jalvanor.qgy.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.ReturnGoods;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ReturnGoodsAdapter extends BaseAdapter {
	
	/**
	 * Package-visible so the click listener can start the next screen from this activity.
	 */
	Activity mActivity;
	private LayoutInflater mInflater;
	private List<ReturnGoods> returnGoodsList;
	
	public ReturnGoodsAdapter(Activity context) {
		mActivity =  context;
		mInflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is not called before setReturnGoods supplies
		// one.
		return returnGoodsList == null ? 0 : returnGoodsList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return returnGoodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReturnGoodsViewHolder holder;
		
		if (convertView == null) {
            convertView = mInflater.inflate(R.layout.return_goods_query_list_item, null, false);
            holder = new ReturnGoodsViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ReturnGoodsViewHolder) convertView.getTag();
        }
        
        holder.bindGoods(returnGoodsList.get(position));
		return convertView;
	}
	
	class ReturnGoodsViewHolder{
		/**
		 * Lets the click listener reach mActivity through the holder.
		 */
		final ReturnGoodsAdapter adapter = ReturnGoodsAdapter.this;
		LinearLayout childLayout;
		TextView statusTv;
		TextView storeNameTv;
		ImageView packagesIv;
		TextView packagesNameTv;
		TextView remarksTv;
		TextView numTv;
		TextView priceTv;
		TextView transactionAmountTv;
		TextView refundAmountTv;
		
		public ReturnGoodsViewHolder(View convertView) {
			childLayout = (LinearLayout) convertView.findViewById(R.id.child_layout);
			statusTv = (TextView) convertView.findViewById(R.id.return_goods_status_tv);
			storeNameTv = (TextView) convertView.findViewById(R.id.store_name_tv);
			packagesIv = (ImageView) convertView.findViewById(R.id.store_packages_iv);
			packagesNameTv = (TextView) convertView.findViewById(R.id.store_packages_name_tv);
			remarksTv = (TextView) convertView.findViewById(R.id.store_packages_remarks_tv);
			numTv = (TextView) convertView.findViewById(R.id.store_packages_num_tv);
			priceTv = (TextView) convertView.findViewById(R.id.store_packages_price_tv);
			transactionAmountTv = (TextView) convertView.findViewById(R.id.transaction_amount_tv);
			refundAmountTv = (TextView) convertView.findViewById(R.id.refund_amount_tv);
		}
		
		public void bindGoods(ReturnGoods goods) {
			// Only statuses 2 and 6 set text; any other status leaves whatever the recycled view
			// showed before.
			switch (goods.getOrderDetailsStatus()) {
			case 2:
				statusTv.setText(AppCommonUtils.getResString(R.string.tk_cg));
				break;
			case 6:
				statusTv.setText(AppCommonUtils.getResString(R.string.tkz));
				break;
			default:
				break;
			}
			
			// Null names become empty text so a reused row does not keep the previous record's
			// value.
			storeNameTv.setText(goods.getStoreFullName() == null ? "" : goods.getStoreFullName());
			packagesIv.setTag(goods.getPackagesSmallUrl());
			ImageLoader.getInstance().displayImage(goods.getPackagesSmallUrl(), packagesIv);
			packagesNameTv.setText(goods.getPackagesName() == null ? "" : goods.getPackagesName());
			// Shows the count as e.g. "X 3" and prefixes the price with the ￥ sign.
			numTv.setText("X " + goods.getOrderDetailsBuyCount());
			priceTv.setText("￥"+goods.getPackagesPrice());
			transactionAmountTv.setText(String.valueOf(goods.getOrderDetailsTotalPrice()));
			refundAmountTv.setText(String.valueOf(goods.getOrderDetailsTotalPrice()));
			// The id is taken on every bind, so a recycled row's new listener opens the record the
			// row now shows.
			final String orderDetailsId = goods.getOrderDetailsId();
			childLayout.setOnClickListener(new ReturnGoodsDetailClickListener(this, orderDetailsId));
		}
	}
	
	public void setReturnGoods(List<ReturnGoods> goods){
		this.returnGoodsList = goods;
		notifyDataSetChanged();
	}
	
	/**
	 * Appends to the existing list, so setReturnGoods must have run first with a non-null list.
	 */
	public void addReturnGoods(List<ReturnGoods> goods){
		this.returnGoodsList.addAll(goods);
		notifyDataSetChanged();
	}
}
