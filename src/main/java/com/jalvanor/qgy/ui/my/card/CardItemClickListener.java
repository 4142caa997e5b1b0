/*
 * Opens CardDetailActivity for the tapped card with its id under CARD_ID_KEY and request code
 * REQUEST_CARD_DETAIL, so CardListActivity reloads its list when that screen returns RESULT_OK.
 */
package com.jalvanor.qgy.ui.my.card;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class CardItemClickListener implements AdapterView.OnItemClickListener {
    final CardListActivity activity;

    CardItemClickListener(CardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 跳到会员卡详情页

        Bundle bundle = new Bundle();
        // The position is used directly as an index into activity.cardList, so that list must
        // match the order of the rows.
        bundle.putString(CardListActivity.CARD_ID_KEY, activity.cardList.get(position).getCardId());

        activity.startActivityForResult(CardDetailActivity.class, bundle, CardListActivity.REQUEST_CARD_DETAIL);
    }
}
