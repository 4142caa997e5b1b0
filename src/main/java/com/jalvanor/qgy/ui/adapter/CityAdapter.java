/*
 * Supplies a list view with one row per city name, reusing row views through a holder kept in each
 * view's tag. One highlighted row is tracked by index and applied as the view's selected state
 * whenever a row is bound.
 */
package com.jalvanor.qgy.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvanor.qgy.R;

import java.util.List;

public class CityAdapter extends BaseAdapter {

	private List<String> cities;
	private LayoutInflater mInflater;
	
	/**
	 * -1 matches no position, so by default no row is marked selected.
	 */
	private int selectedPosition = -1;

	public CityAdapter(Activity context, List<String> list) {
		super();
		this.cities = list;
		mInflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// A null list reports zero rows, so getView is never asked to bind one.
		return cities == null ? 0 : cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder;
		if (convertView == null) {
            convertView = mInflater.inflate(R.layout.city_item, null);
            holder = new CityViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
		
		if(cities != null){
			holder.bindName(cities.get(position));
		}
		// Both branches set the state because a recycled view may still carry the selected flag
		// from the row it showed before.
		if(position == selectedPosition){
			convertView.setSelected(true);
		}else
			convertView.setSelected(false);
		return convertView;
	}
	
	private static class CityViewHolder {

		TextView nameTv;

		public CityViewHolder(View convertView) {
			nameTv = (TextView) convertView.findViewById(R.id.item_iv);
		}

		public void bindName(String text) {
			nameTv.setText(text);
		}
	}

	/**
	 * Only stores the index; the highlight moves when the rows are next bound.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
}
