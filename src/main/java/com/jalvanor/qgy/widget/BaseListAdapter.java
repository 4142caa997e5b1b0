/*
 * Serves rows from a list it reads live on every call and gives subclasses cached child lookups
 * for their row views. getCount and getItem read the list at call time, so they follow any change
 * the caller makes to it. getItemId just echoes the position. Every lookup helper below goes to
 * ViewHolder.findView, which turns the row's tag into a per-row cache the first time the row is
 * seen.
 */
package com.jalvanor.qgy.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a caller-owned list: the adapter keeps the list it is given (not a copy), so a
 * caller that changes the list and calls notifyDataSetChanged sees the change. Subclasses write
 * getView and look up child views through findView, which caches each child in the row's tag.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * Stored as given and never replaced; null is allowed and reads as an empty adapter.
     */
    private final List<T> mDatas;
    private final Context mContext;
    private final LayoutInflater mInflater;

    public BaseListAdapter(List<T> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        // Built once from the constructor context, so subclasses reuse one inflater for every row.
        this.mInflater = LayoutInflater.from(context);
    }

    /** A null list counts as empty. */
    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /** Null for a position outside the list, so callers can test the item before using it. */
    @Override
    public T getItem(int position) {
        // With three items, positions -1 and 3 both return null, and position 2 returns the last
        // item.
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return null;
        }
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    public Context getContext() {
        return mContext;
    }

    public LayoutInflater getLayoutInflater() {
        return mInflater;
    }

    /**
     * V is inferred at the call site; the unchecked cast means a wrong type there fails with
     * ClassCastException only when the result is assigned.
     */
    protected <V extends View> V findView(View convertView, int id) {
        return ViewHolder.findView(convertView, id);
    }

    // The subclasses call the same lookup under these names too.
    protected <V extends View> V getViewById(View convertView, int id) { return ViewHolder.findView(convertView, id); }

    protected <V extends View> V findViewById(View convertView, int id) { return ViewHolder.findView(convertView, id); }

    protected <V extends View> V findChildView(View convertView, int id) { return ViewHolder.findView(convertView, id); }

    protected <V extends View> V findHolderView(View convertView, int id) { return ViewHolder.findView(convertView, id); }

    protected <V extends View> V getViewFromHolder(View convertView, int id) { return ViewHolder.findView(convertView, id); }

    /**
     * Keeps a row's child views in a SparseArray stored as the row's tag, so each id is looked up
     * with findViewById only once per row view.
     */
    public static class ViewHolder {

        @SuppressWarnings("unchecked")
        public static <V extends View> V findView(View convertView, int id) {
            // The tag must be empty or a SparseArray put there by this method; any other tag
            // object makes this cast throw.
            SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
            if (holder == null) {
                holder = new SparseArray<View>();
                convertView.setTag(holder);
            }
            View child = holder.get(id);
            if (child == null) {
                // An id not in the row gives null, and that null is stored, so the next call for
                // that id searches the row again.
                child = convertView.findViewById(id);
                holder.put(id, child);
            }
            return (V) child;
        }
    }
}
