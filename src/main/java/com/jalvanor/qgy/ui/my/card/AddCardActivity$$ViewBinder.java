/*
 * Connects AddCardActivity's view fields to its layout: bind looks up each of the fourteen ids in
 * the source, casts the view to the field's type and stores it, and unbind sets the same fields
 * back to null. bind has to run before the activity touches any of these fields, and unbind lets
 * the activity stop holding the views.
 */
package com.jalvanor.qgy.ui.my.card;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvanor.qgy.R;

/**
 * T accepts AddCardActivity or any subclass, since only fields declared on AddCardActivity are
 * assigned.
 */
public class AddCardActivity$$ViewBinder<T extends AddCardActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws, quoting the field text, when an id is missing from the layout, and
     * castView throws when the view is not the field's type, so binding stops instead of leaving a
     * null or mistyped field.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mIdCardLayout = finder.castView((View) finder.findRequiredView(source, R.id.id_card_layout, "field 'mIdCardLayout'"), R.id.id_card_layout, "field 'mIdCardLayout'");
        target.mIdCardName = finder.castView((View) finder.findRequiredView(source, R.id.id_card_name, "field 'mIdCardName'"), R.id.id_card_name, "field 'mIdCardName'");
        target.mIdCardNum = finder.castView((View) finder.findRequiredView(source, R.id.id_card_num, "field 'mIdCardNum'"), R.id.id_card_num, "field 'mIdCardNum'");
        target.mIdCard = finder.castView((View) finder.findRequiredView(source, R.id.id_card, "field 'mIdCard'"), R.id.id_card, "field 'mIdCard'");
        target.mGoToPhone = finder.castView((View) finder.findRequiredView(source, R.id.go_to_phone, "field 'mGoToPhone'"), R.id.go_to_phone, "field 'mGoToPhone'");
        target.mPhoneLayout = finder.castView((View) finder.findRequiredView(source, R.id.phone_layout, "field 'mPhoneLayout'"), R.id.phone_layout, "field 'mPhoneLayout'");
        target.mPhoneName = finder.castView((View) finder.findRequiredView(source, R.id.phone_name, "field 'mPhoneName'"), R.id.phone_name, "field 'mPhoneName'");
        target.mPhoneNum = finder.castView((View) finder.findRequiredView(source, R.id.phone_num, "field 'mPhoneNum'"), R.id.phone_num, "field 'mPhoneNum'");
        target.mPhoneCard = finder.castView((View) finder.findRequiredView(source, R.id.phone_card, "field 'mPhoneCard'"), R.id.phone_card, "field 'mPhoneCard'");
        target.mPhoneCode = finder.castView((View) finder.findRequiredView(source, R.id.phone_code, "field 'mPhoneCode'"), R.id.phone_code, "field 'mPhoneCode'");
        target.mHQBtn = finder.castView((View) finder.findRequiredView(source, R.id.hq_btn, "field 'mHQBtn'"), R.id.hq_btn, "field 'mHQBtn'");
        target.mConfirmBtn = finder.castView((View) finder.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn'"), R.id.confirm_btn, "field 'mConfirmBtn'");
        target.mGoToCard = finder.castView((View) finder.findRequiredView(source, R.id.go_to_id_card, "field 'mGoToCard'"), R.id.go_to_id_card, "field 'mGoToCard'");
        // mIssueText is bound to the cp_desc id, whose click opens the help page in
        // AddCardActivity.
        target.mIssueText = finder.castView((View) finder.findRequiredView(source, R.id.cp_desc, "field 'mIssueText'"), R.id.cp_desc, "field 'mIssueText'");
    }

    /**
     * Clears exactly the fields set in bind, in the same order; a field added to bind needs a
     * matching line here.
     */
    @Override public void unbind(T target) {
        target.mIdCardLayout = null;
        target.mIdCardName = null;
        target.mIdCardNum = null;
        target.mIdCard = null;
        target.mGoToPhone = null;
        target.mPhoneLayout = null;
        target.mPhoneName = null;
        target.mPhoneNum = null;
        target.mPhoneCard = null;
        target.mPhoneCode = null;
        target.mHQBtn = null;
        target.mConfirmBtn = null;
        target.mGoToCard = null;
        target.mIssueText = null;
    }
}
