/*
 * Gives list adapters a fixed create-then-bind flow: a missing row view is built by the subclass's
 * createView, then bindView fills it with the item from getItem. Drop-down rows go through the
 * same two hooks, so a subclass supplies getItem, createView, bindView and the BaseAdapter members
 * still left open.
 */
package com.jalvanor.qgy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 通用的数据适配器
 *
 */
abstract class BaseDataAdapter<T> extends BaseAdapter {

    private final Context context;
    /**
     * Built once from the context and passed to every createView call.
     */
    private final LayoutInflater inflater;

    BaseDataAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public abstract T getItem(int position);

    @Override
    public final View getView(int position, View convertView,
                              ViewGroup parent) {

        // A recycled convertView skips creation and is only rebound, so bindView must reset
        // everything it sets.
        if (convertView == null) {
            convertView = createView(inflater, position, parent);
            // A null from createView fails here at once instead of later, when the list uses the
            // row.
            if (convertView == null) {
                throw new IllegalStateException(
                        "newView result must not be null.");
            }
        }

        bindView(getItem(position), position, convertView);
        return convertView;
    }

    @Override
    public final View getDropDownView(int position, View convertView,
                                      ViewGroup parent) {

        if (convertView == null) {
            convertView = createDropDownView(inflater, position, parent);
            if (convertView == null) {
                throw new IllegalStateException(
                        "newDropDownView result must not be null.");
            }
        }

        bindDropDownView(getItem(position), position, convertView);
        return convertView;
    }

    /**
     * These helpers are private and cannot be overridden, so drop-down rows always use the same
     * layout and binding as normal rows.
     */
    private View createDropDownView(LayoutInflater inflater, int position,
            ViewGroup parent) {
        return createView(inflater, position, parent);
    }

    private void bindDropDownView(T item, int position, View view) {
        bindView(item, position, view);
    }

    public abstract View createView(LayoutInflater inflater, int position,
            ViewGroup parent);

    public abstract void bindView(T item, int position, View view);
}
