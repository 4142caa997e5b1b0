/*
 * Binds the confirm button, the address ListView and the empty-state layout of AddressListActivity
 * by id, and nulls the same three fields on unbind.
 */
package com.jalvanor.qgy.ui.my.addresses;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.widget.CenterDrawableTextView;

public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // mConfirmBtn is cast to CenterDrawableTextView, its declared type, so the activity can
        // swap its text and left drawable between the list state and the empty state.
        view = finder.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn'");
        target.mConfirmBtn = finder.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'");
        view = finder.findRequiredView(source, R.id.address_list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.address_list, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.address_empty_layout, "field 'mEmpltyLayout'");
        target.mEmpltyLayout = finder.castView(view, R.id.address_empty_layout, "field 'mEmpltyLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mConfirmBtn = null;
        target.mListView = null;
        target.mEmpltyLayout = null;
    }
}
