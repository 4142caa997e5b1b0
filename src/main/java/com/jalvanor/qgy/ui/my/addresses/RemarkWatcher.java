/*
 * Recounts after each edit and writes the plain length. The shown number therefore always equals
 * the field's current length, whether text was typed, pasted or removed.
 */
package com.jalvanor.qgy.ui.my.addresses;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the order remark in AddressListActivity's header and shows how many characters have
 * been written in mContentNum (write_num_text) next to it.
 */
class RemarkWatcher implements TextWatcher {
    final AddressListActivity activity;

    RemarkWatcher(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // String.valueOf gives digits only; no limit or maximum is shown.
        activity.mContentNum.setText(String.valueOf(s.length()));
    }
}
