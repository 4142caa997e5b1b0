/*
 * Connects the confirm_btn view to CardListActivity.mBtn when ButterKnife.bind runs, casting it to
 * CenterDrawableTextView, and clears the field again on unbind.
 */
package com.jalvanor.qgy.ui.my.card;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.widget.CenterDrawableTextView;

public class CardListActivity$$ViewBinder<T extends CardListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming field 'mBtn', if the layout has no confirm_btn.
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'mBtn'");
    target.mBtn = (CenterDrawableTextView) finder.castView(view, R.id.confirm_btn, "field 'mBtn'");
  }

  @Override public void unbind(T target) {
    target.mBtn = null;
  }
}
