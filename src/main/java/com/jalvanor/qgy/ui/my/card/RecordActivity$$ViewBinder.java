package com.jalvanor.qgy.ui.my.card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jalvanor.qgy.R;

/**
 * Requires record_list and empty_layout in the layout. Binding fails if either is missing or has
 * another view type.
 */
public class RecordActivity$$ViewBinder<T extends RecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.record_list, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.record_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = (LinearLayout) finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
  }

  /**
   * Clears both view references when the activity unbinds.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mEmptyLayout = null;
  }
}
