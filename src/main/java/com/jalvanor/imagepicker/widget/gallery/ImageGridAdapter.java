package com.jalvanor.imagepicker.widget.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvanor.qgy.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

	/**
	 * Static, so every adapter instance and SubmitClickListener share one list. Entries are full
	 * paths of the form folderPath + "/" + name.
	 */
	public static ArrayList<String> selectedPaths = new ArrayList<String>();
	private List<String> items = null;
	private DisplayImageOptions options = null;
	private LayoutInflater inflater;
	private Context mContext;
	private OnImageSelectListener selectListener = null;
	private String folderPath = null;

	public ImageGridAdapter(Context context, DisplayImageOptions options) {
		this.mContext = context;
		this.inflater = LayoutInflater.from(mContext);
		this.options = options;
	}

	@Override
	public int getCount() {
		// A null list reports zero cells, so the grid can render before setData is called.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemPath(position);
	}
	
	public String getItemPath(int position){
		// Throws if items is null or the position is out of range.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Stores the caller's list reference as is, so clear() later empties that same list.
	 */
	public void setData(List<String> items, String folderPath) {
		this.items = items;
		this.folderPath = folderPath;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new cell caches its child views in a ViewHolder tag; a recycled cell reuses them.
		if (convertView == null) {
			convertView = this.inflater.inflate(
					R.layout.ok_image_grid_item, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.imgQueue);
			holder.checkView = (ImageView) convertView
					.findViewById(R.id.cb_select_tag);
			holder.selectedFrame = convertView
					.findViewById(R.id.v_selected_frame);
			holder.photoFrame = (RelativeLayout) convertView
					.findViewById(R.id.photo_frame);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			// 重用时先清除旧的点击监听
			holder.checkView.setOnClickListener(null);
		}
		// Any exception while binding, such as null items, is only printed, and the cell is
		// returned with whatever content it had.
		try {

			String path = items.get(position);
			// 显示图片
			ImageLoader.getInstance().displayImage("file://" + folderPath + "/" + path,
					holder.imageView, options);

			// Both branches set the icon and the frame, so a recycled cell never keeps the
			// previous item's check state.
			if (selectedPaths.contains(folderPath + "/" + path)) {
				holder.checkView.setImageResource(R.drawable.ok_image_check_on);
				holder.selectedFrame
						.setBackgroundResource(R.color.image_selected_color);
			} else {
				holder.checkView.setImageResource(R.drawable.ok_image_check_off);
				holder.selectedFrame.setBackgroundResource(R.color.transparent);
			}
			// A new listener is created on each bind so that it captures the current position.
			holder.checkView.setOnClickListener(new ImageCheckListener(position));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	public class ViewHolder {
		ImageView imageView;
		ImageView checkView;
		View selectedFrame;
		RelativeLayout photoFrame;
	}

	private class ImageCheckListener implements View.OnClickListener {
		private int position = -1;
		
		public ImageCheckListener(int position) {
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			// Without a listener, clicks change nothing.
			if (selectListener != null) {
				String item = getItemPath(position);
				View vFrame = null;
				// The background is changed on the icon's parent directly, without
				// notifyDataSetChanged.
				if(v.getParent() instanceof ViewGroup){
					vFrame = (View)v.getParent();
				}
				// Membership in the shared list decides whether the click asks to deselect or to
				// select.
				if (selectedPaths.contains(folderPath + "/" + item)) {
					if (selectListener.onDeselect(folderPath + "/" + item)) {// 允许取消
						((ImageView) v)
								.setImageResource(R.drawable.ok_image_check_off);
						if(vFrame != null){
							vFrame.setBackgroundResource(R.color.transparent);// 图片没有被选择状态
						}
					}
				} else {
					if (selectListener.onSelect(folderPath + "/" + item)) {// 允许选择
						((ImageView) v)
								.setImageResource(R.drawable.ok_image_check_on);
						if(vFrame != null){
							vFrame.setBackgroundResource(R.color.image_selected_color);// 图片被选择状态
						}
					}
				}
			}
		}
	}
	
	/**
	 * Empties the list passed to setData, which is the caller's own list. It throws
	 * NullPointerException if setData was never called.
	 */
	public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

	public void setSelectListener(OnImageSelectListener selectListener) {
		this.selectListener = selectListener;
	}
}
