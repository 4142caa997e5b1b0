/*
 * Binds six views of NewAKeyBuyActivity to its fields by resource id: bind looks up each view in
 * source and casts it to the field's type, and unbind clears the same six fields. The quoted text
 * names the field in the error that ButterKnife raises when a required view is missing from the
 * layout.
 */
package com.jalvanor.qgy.ui.store;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvanor.qgy.R;

public class NewAKeyBuyActivity$$ViewBinder<T extends NewAKeyBuyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One scratch variable is reused for every lookup, so each findRequiredView must be
        // followed by its castView before the next lookup.
        View view;
        view = finder.findRequiredView(source, R.id.types_list, "field 'mTypeList'");
        target.mTypeList = finder.castView(view, R.id.types_list, "field 'mTypeList'");
        view = finder.findRequiredView(source, R.id.goods_list, "field 'mExpandList'");
        target.mExpandList = finder.castView(view, R.id.goods_list, "field 'mExpandList'");
        view = finder.findRequiredView(source, R.id.hot_goods, "field 'mHotLayout'");
        target.mHotLayout = finder.castView(view, R.id.hot_goods, "field 'mHotLayout'");
        view = finder.findRequiredView(source, R.id.goods_layout, "field 'mParentLayout'");
        target.mParentLayout = finder.castView(view, R.id.goods_layout, "field 'mParentLayout'");
        view = finder.findRequiredView(source, R.id.hot_goods_list, "field 'mHotList'");
        target.mHotList = finder.castView(view, R.id.hot_goods_list, "field 'mHotList'");
        view = finder.findRequiredView(source, R.id.cycle_viewpager_content_fragment, "field 'mSlideLayout'");
        target.mSlideLayout = finder.castView(view, R.id.cycle_viewpager_content_fragment, "field 'mSlideLayout'");
    }

    /**
     * Nulling the fields drops the activity's references to the views, so the views can be
     * released once the layout goes away.
     */
    @Override
    public void unbind(T target) {
        target.mTypeList = null;
        target.mExpandList = null;
        target.mHotLayout = null;
        target.mParentLayout = null;
        target.mHotList = null;
        target.mSlideLayout = null;
    }
}
