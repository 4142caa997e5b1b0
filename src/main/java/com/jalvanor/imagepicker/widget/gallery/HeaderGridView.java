/*
 * Adds full-width footer rows to a GridView by wrapping its adapter. addFooterView fills three
 * parallel lists indexed by footer. setAdapter wraps the adapter in FooterAdapter only when
 * footers exist, so footers added afterwards appear only after setAdapter runs again.
 * FooterAdapter lays positions out as the items, then blank cells up to the end of the last row,
 * then columns() cells per footer. The first cell of each footer row holds the footer view and the
 * rest are blanks.
 */
package com.jalvanor.imagepicker.widget.gallery;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView that can show footer views below its items, each on a row of its own. Footers must
 * be added before setAdapter; the adapter given is then wrapped so that the footers follow its
 * items (the last item row is filled up with blank cells first), and positions below the
 * adapter's count still index the adapter's own items.
 */
public class HeaderGridView extends GridView {

	/**
	 * The same index f in all three lists refers to the same footer.
	 */
	private final List<View> footers = new ArrayList<View>();
	private final List<Object> footerData = new ArrayList<Object>();
	private final List<Boolean> footerSelectable = new ArrayList<Boolean>();

	public HeaderGridView(Context context) {
		super(context);
	}

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * @param data what getItemAtPosition answers for the footer's cells
	 * @param isSelectable false keeps taps on the footer from reaching the item click listener
	 */
	public void addFooterView(View v, Object data, boolean isSelectable) {
		footers.add(v);
		footerData.add(data);
		footerSelectable.add(isSelectable);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter == null || footers.isEmpty() ? adapter : new FooterAdapter(adapter));
	}

	/**
	 * Never below 1, so the divisions and remainders in FooterAdapter cannot divide by zero.
	 */
	private int columns() {
		return Math.max(1, getNumColumns());
	}

	private class FooterAdapter extends BaseAdapter {
		private final ListAdapter inner;

		FooterAdapter(ListAdapter inner) {
			this.inner = inner;
			// Forwards the inner adapter's change events so the grid re-reads counts and views
			// when the items change.
			inner.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		/** Blank cells that complete the last item row. */
		private int padding() {
			// For 7 items in 3 columns, rest is 1 and padding is 2; for 6 items it is 0.
			int rest = inner.getCount() % columns();
			return rest == 0 ? 0 : columns() - rest;
		}

		/** The footer index a position past the items falls in, or -1 for a padding cell. */
		private int footerAt(int position) {
			// For 7 items, 3 columns and padding 2: position 8 gives p -1 (padding), 9 to 11 give
			// footer 0, and 12 gives footer 1.
			int p = position - inner.getCount() - padding();
			return p < 0 ? -1 : p / columns();
		}

		@Override
		public int getCount() {
			// For 7 items, 3 columns and 2 footers: 7 + 2 + 6 = 15 positions.
			return inner.getCount() + padding() + footers.size() * columns();
		}

		@Override
		public Object getItem(int position) {
			if (position < inner.getCount()) {
				return inner.getItem(position);
			}
			int f = footerAt(position);
			return f < 0 ? null : footerData.get(f);
		}

		@Override
		public long getItemId(int position) {
			// Padding and footer cells all report id -1.
			return position < inner.getCount() ? inner.getItemId(position) : -1;
		}

		@Override
		public boolean hasStableIds() {
			return inner.hasStableIds();
		}

		@Override
		public boolean areAllItemsEnabled() {
			// Padding cells and the trailing cells of footer rows are disabled, so not all
			// positions are enabled.
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			if (position < inner.getCount()) {
				return inner.isEnabled(position);
			}
			int f = footerAt(position);
			// Only the first cell of a footer row can be enabled, and only when that footer was
			// added as selectable.
			return f >= 0 && (position - inner.getCount() - padding()) % columns() == 0 && footerSelectable.get(f);
		}

		@Override
		public int getViewTypeCount() {
			return inner.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			// Footers and blank cells are never recycled into item rows.
			return position < inner.getCount() ? inner.getItemViewType(position) : AbsListView.ITEM_VIEW_TYPE_IGNORE;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position < inner.getCount()) {
				return inner.getView(position, convertView, parent);
			}
			int f = footerAt(position);
			// The first cell of a footer row returns the footer view itself. The grid lays out
			// children with AbsListView.LayoutParams, so other params are converted while keeping
			// their width and height.
			if (f >= 0 && (position - inner.getCount() - padding()) % columns() == 0) {
				View footer = footers.get(f);
				ViewGroup.LayoutParams lp = footer.getLayoutParams();
				if (lp != null && !(lp instanceof AbsListView.LayoutParams)) {
					footer.setLayoutParams(new AbsListView.LayoutParams(lp));
				}
				return footer;
			}
			// A blank cell, as tall as the footer of its row (none for the padding cells).
			View blank = new View(parent.getContext());
			ViewGroup.LayoutParams lp = f < 0 ? null : footers.get(f).getLayoutParams();
			blank.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					lp == null ? 0 : lp.height));
			return blank;
		}
	}
}
