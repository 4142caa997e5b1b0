/*
 * Binds the six AddAddressActivity form views to its fields and clears them again. bind looks up
 * each view by id through the Finder and casts it to the field's type. unbind nulls the same six
 * fields, so the activity stops holding the views once it is done with them.
 */
package com.jalvanor.qgy.ui.my.addresses;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvanor.qgy.R;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The field label lets the Finder name the field when that id is absent from the layout.
        // castView converts the view to the declared field type: EditText, ImageView or TextView.
        view = finder.findRequiredView(source, R.id.add_name, "field 'mNmae'");
        target.mNmae = finder.castView(view, R.id.add_name, "field 'mNmae'");
        view = finder.findRequiredView(source, R.id.add_phone, "field 'mPhone'");
        target.mPhone = finder.castView(view, R.id.add_phone, "field 'mPhone'");
        view = finder.findRequiredView(source, R.id.add_city, "field 'mCity'");
        target.mCity = finder.castView(view, R.id.add_city, "field 'mCity'");
        view = finder.findRequiredView(source, R.id.add_default, "field 'mDefault'");
        target.mDefault = finder.castView(view, R.id.add_default, "field 'mDefault'");
        view = finder.findRequiredView(source, R.id.add_desc_address, "field 'mDesc'");
        target.mDesc = finder.castView(view, R.id.add_desc_address, "field 'mDesc'");
        view = finder.findRequiredView(source, R.id.confirm_btn, "field 'mSend'");
        target.mSend = finder.castView(view, R.id.confirm_btn, "field 'mSend'");
    }

    @Override
    public void unbind(T target) {
        target.mNmae = null;
        target.mPhone = null;
        target.mCity = null;
        target.mDefault = null;
        target.mDesc = null;
        target.mSend = null;
    }
}
