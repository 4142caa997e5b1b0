/*
 * Binding for GirdDropDownAdapter.ViewHolder: bind finds the required tv_popup_window_item view in
 * source and stores it, cast, in mText; unbind clears that field again.
 */
package com.jalvanor.qgy.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvanor.qgy.R;

public class GirdDropDownAdapter$ViewHolder$$ViewBinder<T extends GirdDropDownAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_popup_window_item, "field 'mText'");
    target.mText = finder.castView(view, R.id.tv_popup_window_item, "field 'mText'");
  }

  @Override public void unbind(T target) {
    target.mText = null;
  }
}
