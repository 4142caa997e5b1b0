/*
 * Copies four views from the inflated layout into the activity's fields, and clears them again on
 * unbind. For each field, bind looks the view up by id, casts it to the field's declared type and
 * assigns it. unbind is the reverse step: it nulls the same four fields.
 */
package com.jalvanor.qgy.ui.integral;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class IntegralSearchResultActivity$$ViewBinder<T extends IntegralSearchResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is cast and stored before the
        // next lookup replaces it.
        View view;
        // The description string names the target field, so any error the finder raises for this
        // id points at that field.
        view = finder.findRequiredView(source, R.id.ptr_frame, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = finder.castView(view, R.id.ptr_frame, "field 'mPtrFrameLayout'");
        view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'mLoadMoreListViewContainer'");
        target.mLoadMoreListViewContainer = finder.castView(view, R.id.load_more_list_view_container, "field 'mLoadMoreListViewContainer'");
        view = finder.findRequiredView(source, R.id.result_list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.result_list, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.my_parent_view, "field 'mParentLayout'");
        target.mParentLayout = finder.castView(view, R.id.my_parent_view, "field 'mParentLayout'");

    }

    @Override
    public void unbind(T target) {
        // Clears every reference that bind assigned, so the target no longer holds views after
        // unbinding.
        target.mPtrFrameLayout = null;
        target.mLoadMoreListViewContainer = null;
        target.mListView = null;
        target.mParentLayout = null;
    }
}
