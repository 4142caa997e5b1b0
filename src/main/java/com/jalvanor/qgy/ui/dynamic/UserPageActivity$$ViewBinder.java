/*
 * Binds and unbinds the thirteen @Bind view fields of UserPageActivity. bind looks up each id in
 * source with findRequiredView, which throws if the view is missing. castView then casts the view
 * to the field's declared type, and the quoted string names the field in the error message. unbind
 * sets each of the same fields back to null, so the activity no longer holds those views.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvanor.qgy.R;

public class UserPageActivity$$ViewBinder<T extends com.jalvanor.qgy.ui.dynamic.UserPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes one lookup-and-cast pair, in the order of the @Bind declarations in
    // UserPageActivity. Adding a @Bind field there needs a matching pair here and a matching null
    // assignment in unbind, or the field stays unset or is never released.
    view = finder.findRequiredView(source, R.id.fans_count, "field 'mFansCount'");
    target.mFansCount = finder.castView(view, R.id.fans_count, "field 'mFansCount'");
    view = finder.findRequiredView(source, R.id.focus_btn, "field 'mFocusBtn'");
    target.mFocusBtn = finder.castView(view, R.id.focus_btn, "field 'mFocusBtn'");
    view = finder.findRequiredView(source, R.id.chat_btn, "field 'mChatBtn'");
    target.mChatBtn = finder.castView(view, R.id.chat_btn, "field 'mChatBtn'");
    view = finder.findRequiredView(source, R.id.dynamic_count, "field 'mDynamicCount'");
    target.mDynamicCount = finder.castView(view, R.id.dynamic_count, "field 'mDynamicCount'");
    view = finder.findRequiredView(source, R.id.focus_count, "field 'mFocusCount'");
    target.mFocusCount = finder.castView(view, R.id.focus_count, "field 'mFocusCount'");
    view = finder.findRequiredView(source, R.id.head_iamge_view, "field 'mHeadImage'");
    target.mHeadImage = finder.castView(view, R.id.head_iamge_view, "field 'mHeadImage'");
    view = finder.findRequiredView(source, R.id.show_my_city, "field 'mCityName'");
    target.mCityName = finder.castView(view, R.id.show_my_city, "field 'mCityName'");
    view = finder.findRequiredView(source, R.id.show_my_nick_name, "field 'mNikeName'");
    target.mNikeName = finder.castView(view, R.id.show_my_nick_name, "field 'mNikeName'");
    view = finder.findRequiredView(source, R.id.show_my_phone, "field 'mPhoneName'");
    target.mPhoneName = finder.castView(view, R.id.show_my_phone, "field 'mPhoneName'");
    view = finder.findRequiredView(source, R.id.dynamic_images, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.dynamic_images, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.dynamic_layout, "field 'mDynamicLayout'");
    target.mDynamicLayout = finder.castView(view, R.id.dynamic_layout, "field 'mDynamicLayout'");
    view = finder.findRequiredView(source, R.id.focus_layout, "field 'mFocusLayout'");
    target.mFocusLayout = finder.castView(view, R.id.focus_layout, "field 'mFocusLayout'");
    view = finder.findRequiredView(source, R.id.fans_layout, "field 'mFansLayout'");
    target.mFansLayout = finder.castView(view, R.id.fans_layout, "field 'mFansLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mFansCount = null;
    target.mFocusBtn = null;
    target.mChatBtn = null;
    target.mDynamicCount = null;
    target.mFocusCount = null;
    target.mHeadImage = null;
    target.mCityName = null;
    target.mNikeName = null;
    target.mPhoneName = null;
    target.mGridView = null;
    target.mDynamicLayout = null;
    target.mFocusLayout = null;
    target.mFansLayout = null;
  }
}
