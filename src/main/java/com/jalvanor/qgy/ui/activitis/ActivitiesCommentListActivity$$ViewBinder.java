/*
 * Binds the five view fields of ActivitiesCommentListActivity to their layout views, and clears
 * them again. bind finds each id in the source through the finder and casts it to the field's
 * type. unbind sets the same fields back to null so the activity stops holding the views. The two
 * methods must cover the same fields.
 */
package com.jalvanor.qgy.ui.activitis;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ActivitiesCommentListActivity$$ViewBinder<T extends com.jalvanor.qgy.ui.activitis.ActivitiesCommentListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails for a missing view, and castView fails for a wrong type; the
        // field-name string is the description used in that error.
        target.mListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.comment_list, "field 'mListView'"), R.id.comment_list, "field 'mListView'");
        target.mInputEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.input_edit, "field 'mInputEdit'"), R.id.input_edit, "field 'mInputEdit'");
        target.mSendText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.send_text, "field 'mSendText'"), R.id.send_text, "field 'mSendText'");
        target.mPtrFrameLayout = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ptr_frame, "field 'mPtrFrameLayout'"), R.id.ptr_frame, "field 'mPtrFrameLayout'");
        target.mLoadMoreListViewContainer = (LoadMoreListViewContainer) finder.castView((View) finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'mLoadMoreListViewContainer'"), R.id.load_more_list_view_container, "field 'mLoadMoreListViewContainer'");
    }

    @Override
    public void unbind(T target) {
        // Each field is set to null in the same order bind assigned it, so the views can be
        // released once the activity is unbound.
        target.mListView = null;
        target.mInputEdit = null;
        target.mSendText = null;
        target.mPtrFrameLayout = null;
        target.mLoadMoreListViewContainer = null;
    }
}
