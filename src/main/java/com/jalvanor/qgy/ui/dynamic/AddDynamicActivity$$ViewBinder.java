/*
 * Connects the add-post screen's layout to the activity's view fields using ButterKnife's binder
 * pattern. bind looks up eight views by resource id and casts each one to its field's widget type.
 * unbind clears the same eight fields, so bind must run before the activity uses them, and they
 * are null again after unbind.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvanor.qgy.R;

public class AddDynamicActivity$$ViewBinder<T extends AddDynamicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is first fetched as a required view and then cast to its target type; the string
   * passed along with the id names the field, so a missing or mistyped view can be reported
   * against it.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.content_edit, "field 'mContentEdit'");
    target.mContentEdit = (EditText) finder.castView(view, R.id.content_edit, "field 'mContentEdit'");
    view = (View) finder.findRequiredView(source, R.id.write_num_text, "field 'mContentNum'");
    target.mContentNum = (TextView) finder.castView(view, R.id.write_num_text, "field 'mContentNum'");
    view = (View) finder.findRequiredView(source, R.id.iamge_grid, "field 'mImageGrid'");
    target.mImageGrid = (GridView) finder.castView(view, R.id.iamge_grid, "field 'mImageGrid'");
    view = (View) finder.findRequiredView(source, R.id.show_city, "field 'mCityView'");
    target.mCityView = (TextView) finder.castView(view, R.id.show_city, "field 'mCityView'");
    view = (View) finder.findRequiredView(source, R.id.type_grid, "field 'mTypeGrid'");
    target.mTypeGrid = (GridView) finder.castView(view, R.id.type_grid, "field 'mTypeGrid'");
    view = (View) finder.findRequiredView(source, R.id.dynamic_video_layout, "field 'mVideoLayout'");
    target.mVideoLayout = (FrameLayout) finder.castView(view, R.id.dynamic_video_layout, "field 'mVideoLayout'");
    view = (View) finder.findRequiredView(source, R.id.video_one_iamge, "field 'mVideoImage'");
    target.mVideoImage = (ImageView) finder.castView(view, R.id.video_one_iamge, "field 'mVideoImage'");
    view = (View) finder.findRequiredView(source, R.id.video_del_image, "field 'mDelVideo'");
    target.mDelVideo = (ImageView) finder.castView(view, R.id.video_del_image, "field 'mDelVideo'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity keeps no references to the
   * layout's views.
   */
  @Override
  public void unbind(T target) {
    target.mContentEdit = null;
    target.mContentNum = null;
    target.mImageGrid = null;
    target.mCityView = null;
    target.mTypeGrid = null;
    target.mVideoLayout = null;
    target.mVideoImage = null;
    target.mDelVideo = null;
  }
}
