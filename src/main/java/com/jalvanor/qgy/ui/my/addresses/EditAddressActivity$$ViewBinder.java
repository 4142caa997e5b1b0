/*
 * ButterKnife binder that fills EditAddressActivity's seven view fields from the layout and clears
 * them again. bind looks up each id as a required view and casts it to the field's type; the
 * quoted field names appear in the error raised when a view is absent or of the wrong type. unbind
 * nulls every field so the activity no longer holds the views. Ids and field names must stay in
 * step with the @Bind annotations on the activity.
 */
package com.jalvanor.qgy.ui.my.addresses;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvanor.qgy.R;

public class EditAddressActivity$$ViewBinder<T extends EditAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.edit_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.edit_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.edit_city, "field 'mCity'");
    target.mCity = finder.castView(view, R.id.edit_city, "field 'mCity'");
    view = finder.findRequiredView(source, R.id.edit_default, "field 'mDefault'");
    target.mDefault = finder.castView(view, R.id.edit_default, "field 'mDefault'");
    view = finder.findRequiredView(source, R.id.edit_desc_address, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.edit_desc_address, "field 'mDesc'");
    view = finder.findRequiredView(source, R.id.edit_delete, "field 'mDelete'");
    target.mDelete = finder.castView(view, R.id.edit_delete, "field 'mDelete'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'mSend'");
    target.mSend = finder.castView(view, R.id.confirm_btn, "field 'mSend'");
  }

  @Override public void unbind(T target) {
    target.mName = null;
    target.mPhone = null;
    target.mCity = null;
    target.mDefault = null;
    target.mDesc = null;
    target.mDelete = null;
    target.mSend = null;
  }
}
