/*
 * Attaches the detail screen's five bound views to the activity and releases them again. bind
 * looks up each view by resource id in the given source and casts it to the declared type of the
 * matching package-visible field. unbind clears those same fields. DynamicDetailActivity.initView
 * triggers bind through ButterKnife.bind(this) right after setting its content view, so the fields
 * are filled before that method goes on to configure them.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

// Generated code from Butter Knife. Do not modify!
public class DynamicDetailActivity$$ViewBinder<T extends com.jalvanor.qgy.ui.dynamic.DynamicDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so Butter Knife raises an error naming the quoted
   * field if an id is missing from the layout; castView does the same if the view has a different
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dynamic_detail_commont, "field 'mCommontList'");
    target.mCommontList = (ListView) finder.castView(view, R.id.dynamic_detail_commont, "field 'mCommontList'");
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.ptr_frame, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'mLoadMoreListViewContainer'");
    target.mLoadMoreListViewContainer = (LoadMoreListViewContainer) finder.castView(view, R.id.load_more_list_view_container, "field 'mLoadMoreListViewContainer'");
    view = finder.findRequiredView(source, R.id.input_edit, "field 'mInputEdit'");
    target.mInputEdit = (EditText) finder.castView(view, R.id.input_edit, "field 'mInputEdit'");
    view = finder.findRequiredView(source, R.id.send_text, "field 'mSendText'");
    target.mSendText = (TextView) finder.castView(view, R.id.send_text, "field 'mSendText'");
  }

  /**
   * Nulls exactly the five fields that bind set, so the target stops holding those views.
   */
  @Override public void unbind(T target) {
    target.mCommontList = null;
    target.mPtrFrameLayout = null;
    target.mLoadMoreListViewContainer = null;
    target.mInputEdit = null;
    target.mSendText = null;
  }
}
