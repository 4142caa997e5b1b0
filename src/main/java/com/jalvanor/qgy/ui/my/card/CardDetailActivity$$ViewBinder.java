/*
 * Connects CardDetailActivity's eleven view fields to its layout: bind finds each id in the
 * source, casts the view to the field's type and assigns it, and unbind sets every one of them
 * back to null. Binding must run before the activity uses any of these fields.
 */
package com.jalvanor.qgy.ui.my.card;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvanor.qgy.R;

public class CardDetailActivity$$ViewBinder<T extends CardDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required: a missing id or a view of the wrong type makes binding throw with
     * the quoted field text rather than leave a null field.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mTitle = finder.castView((View) finder.findRequiredView(source, R.id.card_title, "field 'mTitle'"), R.id.card_title, "field 'mTitle'");
        target.mCkr = finder.castView((View) finder.findRequiredView(source, R.id.card_ckr, "field 'mCkr'"), R.id.card_ckr, "field 'mCkr'");
        target.mNum = finder.castView((View) finder.findRequiredView(source, R.id.card_num, "field 'mNum'"), R.id.card_num, "field 'mNum'");
        target.mBNum = finder.castView((View) finder.findRequiredView(source, R.id.b_num, "field 'mBNum'"), R.id.b_num, "field 'mBNum'");
        target.mPNum = finder.castView((View) finder.findRequiredView(source, R.id.p_num, "field 'mPNum'"), R.id.p_num, "field 'mPNum'");
        target.mCPDesc = finder.castView((View) finder.findRequiredView(source, R.id.cp_desc, "field 'mCPDesc'"), R.id.cp_desc, "field 'mCPDesc'");
        target.mJFDesc = finder.castView((View) finder.findRequiredView(source, R.id.jf_desc, "field 'mJFDesc'"), R.id.jf_desc, "field 'mJFDesc'");
        target.mCPLayout = finder.castView((View) finder.findRequiredView(source, R.id.cp_layout, "field 'mCPLayout'"), R.id.cp_layout, "field 'mCPLayout'");
        target.mJFLayout = finder.castView((View) finder.findRequiredView(source, R.id.jf_layout, "field 'mJFLayout'"), R.id.jf_layout, "field 'mJFLayout'");
        target.mConfirm = finder.castView((View) finder.findRequiredView(source, R.id.confirm_btn, "field 'mConfirm'"), R.id.confirm_btn, "field 'mConfirm'");
        target.topLayout = finder.castView((View) finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
    }

    /**
     * Clears exactly the fields bound above; keep both lists in step when a view is added.
     */
    @Override public void unbind(T target) {
        target.mTitle = null;
        target.mCkr = null;
        target.mNum = null;
        target.mBNum = null;
        target.mPNum = null;
        target.mCPDesc = null;
        target.mJFDesc = null;
        target.mCPLayout = null;
        target.mJFLayout = null;
        target.mConfirm = null;
        target.topLayout = null;
    }
}
