/*
 * Binds DynamicTypeActivity's list and add button. bind finds each required view by id in the
 * source, casts it to the field's type and assigns it, and unbind sets both fields back to null.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvanor.qgy.R;

public class DynamicTypeActivity$$ViewBinder<T extends DynamicTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dynamic_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.dynamic_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.dynamic_add_btn, "field 'mBtn'");
    target.mBtn = finder.castView(view, R.id.dynamic_add_btn, "field 'mBtn'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mBtn = null;
  }
}
