/*
 * Shows the user's exchange codes, one inflated row per code, with a holder that restyles each row
 * by status. setExchangeCodes replaces the list and appendExchangeCodes extends it, and both
 * redraw. Appending adds to the list set last, so a list must be set first. Colours and strings
 * come from a static Resources saved in the constructor, which is how the static holder class
 * reaches them.
 */
package com.jalvanor.qgy.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.ExchangeCode;

import java.util.List;

/**
 * 我的兑换码
 * 
 */
public class ExchangeCodeAdapter extends BaseAdapter {
	/**
	 * Static so the static ExchangeCodeViewHolder can read it; each new adapter overwrites it with
	 * its own context's resources.
	 */
	private static Resources resources;

	private List<ExchangeCode> exchangeCodes;

	private LayoutInflater mInflater;

	public ExchangeCodeAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		resources = context.getResources();
	}

	@Override
	public int getCount() {
		// Until setExchangeCodes is called the list is null and the adapter reports no rows.
		return exchangeCodes == null ? 0 : exchangeCodes.size();
	}

	@Override
	public Object getItem(int position) {
		return exchangeCodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExchangeCodeViewHolder holder;
		// Rows are inflated with no parent, which the SuppressLint above covers; the holder is
		// kept in the view tag for reuse.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.exchange_code_list_item,
					null, false);
			holder = new ExchangeCodeViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ExchangeCodeViewHolder) convertView.getTag();
		}

		holder.bind(exchangeCodes.get(position));
		return convertView;
	}

	public void setExchangeCodes(List<ExchangeCode> exchangeCodes) {
		// The caller's list is kept as is, not copied.
		this.exchangeCodes = exchangeCodes;
		notifyDataSetChanged();
	}

	public void appendExchangeCodes(List<ExchangeCode> exchangeCodeList) {
		// addAll works on the list last given to setExchangeCodes, so the caller's list also grows
		// and must allow adding.
		exchangeCodes.addAll(exchangeCodeList);
		notifyDataSetChanged();
	}

	private static class ExchangeCodeViewHolder {
		LinearLayout rootLayout;
		TextView statusText;
		TextView packageNameText;
		TextView countText;
		TextView codeIdText;
		TextView codeNumText;
		TextView orderIdText;
		TextView createTimeText;

		public ExchangeCodeViewHolder(View convertView) {
			rootLayout = (LinearLayout) convertView
					.findViewById(R.id.root_layout);
			statusText = (TextView) convertView
					.findViewById(R.id.exchange_code_status_iv);
			packageNameText = (TextView) convertView
					.findViewById(R.id.exchange_code_packages_name_iv);
			countText = (TextView) convertView
					.findViewById(R.id.exchange_code_count_tv);
			codeIdText = (TextView) convertView
					.findViewById(R.id.exchange_code_id_iv);
			codeNumText = (TextView) convertView
					.findViewById(R.id.exchange_code_num_iv);
			orderIdText = (TextView) convertView
					.findViewById(R.id.order_id_tv);
			createTimeText = (TextView) convertView
					.findViewById(R.id.order_create_time_tv);
		}

		public void bind(ExchangeCode exchangeCode) {
			// Status 1 gets red code text and the wsy background, 2 gets the gray ygq style, and
			// any other value the gray ysy style. Each branch sets all four properties, so a
			// recycled row keeps no earlier style.
			int status = exchangeCode.getcStatus();

			// 1，未使用；2，已过期；其他，已使用
			if (status == 1) {
				statusText.setText(resources.getString(R.string.wsy));
				codeIdText.setTextColor(resources
						.getColor(R.color.font_red_color));
				codeNumText.setTextColor(resources
						.getColor(R.color.font_red_color));
				rootLayout
						.setBackgroundResource(R.drawable.personal_code_wsy_bj);
			} else if (status == 2) {
				statusText.setText(resources.getString(R.string.ygq));
				codeIdText.setTextColor(resources
						.getColor(R.color.font_gray_color));
				codeNumText.setTextColor(resources
						.getColor(R.color.font_gray_color));
				rootLayout
						.setBackgroundResource(R.drawable.personal_code_ygq_bj);
			} else {
				statusText.setText(resources.getString(R.string.ysy));
				codeIdText.setTextColor(resources
						.getColor(R.color.font_gray_color));
				codeNumText.setTextColor(resources
						.getColor(R.color.font_gray_color));
				rootLayout
						.setBackgroundResource(R.drawable.personal_code_ysy_bj);
			}
			// Null text fields become empty strings so a recycled row does not keep an older
			// value. Example: a count of 3 shows "X3", and a null count shows nothing.
			packageNameText.setText(exchangeCode.getcPackageName() == null ? ""
					: exchangeCode.getcPackageName());
			countText
					.setText(exchangeCode.getcCount() == null ? "" : "X"
							+ exchangeCode.getcCount());
			codeNumText.setText(exchangeCode.getcCode() == null ? ""
					: exchangeCode.getcCode());
			orderIdText.setText(exchangeCode.getcOrderId() == null ? ""
					: exchangeCode.getcOrderId());
			createTimeText
					.setText(exchangeCode.getcTime() == null ? "" : exchangeCode
							.getcTime());
		}
	}
}
