/*
 * Binds FansListActivity's list view, pull-to-refresh frame and load-more container. bind looks
 * each one up by id in the source, fails with the quoted field name when a view is missing or of
 * the wrong type, and casts and assigns it. unbind sets the three fields back to null.
 * FansListActivity.initView relies on bind having run, since it passes these fields to initRefresh
 * right after.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvanor.qgy.R;

public class FansListActivity$$ViewBinder<T extends FansListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fans_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.fans_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.ptr_frame, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'mLoadMoreListViewContainer'");
    target.mLoadMoreListViewContainer = finder.castView(view, R.id.load_more_list_view_container, "field 'mLoadMoreListViewContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mPtrFrameLayout = null;
    target.mLoadMoreListViewContainer = null;
  }
}
