/*
 * Confirm handler of the card rules dialog. It dismisses the dialog and starts AddCardActivity
 * with no extras under REQUEST_ADD_CARD, so CardListActivity reloads its cards when that screen
 * returns RESULT_OK.
 */
package com.jalvanor.qgy.ui.my.card;

import com.hx.create.SweetAlert.SweetAlertDialog;

class CardRuleConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    final CardRuleClickListener ruleClickListener;


    CardRuleConfirmListener(CardRuleClickListener ruleClickListener) {
        this.ruleClickListener = ruleClickListener;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        // 跳转到添加会员卡
        ruleClickListener.activity.startActivityForResult(AddCardActivity.class, null, CardListActivity.REQUEST_ADD_CARD);
    }
}
