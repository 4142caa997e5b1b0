/*
 * Connects the ten view fields of MyShowActivity to the views with matching layout ids, and later
 * clears them. bind looks up each view in source through the ButterKnife Finder and casts it to
 * the field's type. The quoted field name goes into the error text when a lookup fails. unbind
 * sets every one of the same ten fields back to null.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.view.View;

import com.jalvanor.qgy.R;

public class MyShowActivity$$ViewBinder<T extends com.jalvanor.qgy.ui.dynamic.MyShowActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails on an absent id instead of returning null, so once bind returns,
        // every field it sets holds a view.
        view = finder.findRequiredView(source, R.id.show_my_grid, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.show_my_grid, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.head_iamge_view, "field 'mHeadImage'");
        target.mHeadImage = finder.castView(view, R.id.head_iamge_view, "field 'mHeadImage'");
        view = finder.findRequiredView(source, R.id.show_my_city, "field 'mCityName'");
        target.mCityName = finder.castView(view, R.id.show_my_city, "field 'mCityName'");
        view = finder.findRequiredView(source, R.id.show_my_nick_name, "field 'mNikeName'");
        target.mNikeName = finder.castView(view, R.id.show_my_nick_name, "field 'mNikeName'");
        view = finder.findRequiredView(source, R.id.show_my_phone, "field 'mPhoneName'");
        target.mPhoneName = finder.castView(view, R.id.show_my_phone, "field 'mPhoneName'");
        view = finder.findRequiredView(source, R.id.show_my_comments, "field 'mCommentCount'");
        target.mCommentCount = finder.castView(view, R.id.show_my_comments, "field 'mCommentCount'");
        view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
        target.collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.scroll_layout, "field 'mScorllView'");
        target.mScorllView = finder.castView(view, R.id.scroll_layout, "field 'mScorllView'");
        // The main_content view goes into mPtrFrameLayout, a CoordinatorLayout field, so castView
        // converts the found view to that type.
        view = finder.findRequiredView(source, R.id.main_content, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = finder.castView(view, R.id.main_content, "field 'mPtrFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views of its layout.
        target.mListView = null;
        target.mHeadImage = null;
        target.mCityName = null;
        target.mNikeName = null;
        target.mPhoneName = null;
        target.mCommentCount = null;
        target.collapsingToolbar = null;
        target.toolbar = null;
        target.mScorllView = null;
        target.mPtrFrameLayout = null;
    }
}
