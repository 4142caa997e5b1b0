/*
 * Connects the six view fields of DynamicMessageActivity to views of its layout: bind finds each
 * required view by id in the source, casts it to the field's type and stores it on the target, and
 * unbind sets the same six fields back to null. Bind has to run after the layout is set, because a
 * required view that is missing, or of the wrong type, makes the finder fail with the quoted field
 * name in its message.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvanor.qgy.R;

public class DynamicMessageActivity$$ViewBinder<T extends DynamicMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_message_layout, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.circle_message_layout, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.comment_empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.comment_empty_layout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.chat_message_layout, "field 'mChatList'");
    target.mChatList = finder.castView(view, R.id.chat_message_layout, "field 'mChatList'");
    view = finder.findRequiredView(source, R.id.message_layout, "field 'mListLayout'");
    target.mListLayout = finder.castView(view, R.id.message_layout, "field 'mListLayout'");
    view = finder.findRequiredView(source, R.id.dynamic_text, "field 'mDynamicView'");
    target.mDynamicView = finder.castView(view, R.id.dynamic_text, "field 'mDynamicView'");
    view = finder.findRequiredView(source, R.id.chat_text, "field 'mChatText'");
    target.mChatText = finder.castView(view, R.id.chat_text, "field 'mChatText'");
  }

  /**
   * Clears exactly the fields that bind set, so no field still points at a view once the target is
   * unbound.
   */
  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mEmptyLayout = null;
    target.mChatList = null;
    target.mListLayout = null;
    target.mDynamicView = null;
    target.mChatText = null;
  }
}
